package com.huawei.agconnect.agcp;

import com.android.build.gradle.api.ApplicationVariant;

import org.gradle.api.Project;

/**
 * Carries the config's app id into the variant's merged manifest.
 * TODO: not written yet (issue 4).
 */
public class AGCManifestProcess {
    private final Project project;
    private final ApplicationVariant variant;
    private final VersionAdapter versionAdapter;
    private ConfigFile configFile;

    public AGCManifestProcess(Project project, ApplicationVariant variant, VersionAdapter versionAdapter) {
        this.project = project;
        this.variant = variant;
        this.versionAdapter = versionAdapter;
    }

    public void setConfigFile(ConfigFile configFile) {
        this.configFile = configFile;
    }

    public void process() {
        throw new UnsupportedOperationException("agcp.manifest is not written yet");
    }
}
