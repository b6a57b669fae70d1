/*
 * Base for upload tasks: action parses the config, stores its path values in configValues and only
 * then calls upload, so subclasses can read configValues there. The project, variant and config
 * file setters must all be called before the task runs.
 */
package com.huawei.agconnect.agcp;

import com.android.build.gradle.api.ApplicationVariant;

import java.util.Map;

import org.gradle.api.DefaultTask;
import org.gradle.api.Project;
import org.gradle.api.tasks.Internal;
import org.gradle.api.tasks.TaskAction;

/**
 * Loads the config values by path, then uploads.
 */
public abstract class UploadTask extends DefaultTask {
    protected ApplicationVariant variant;

    protected Map<String, String> configValues;

    protected Project project;

    private ConfigFile configFile;

    private String appVersion;

    public void setProject(Project project) {
        this.project = project;
    }

    public void setVariant(ApplicationVariant variant) {
        this.variant = variant;
    }

    public void setConfigFile(ConfigFile configFile) {
        this.configFile = configFile;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * agcp.appVersion when set, else the variant's versionName.
     */
    @Internal
    public String getVersionName() {
        // An empty appVersion counts as unset; for example, "" falls back to the variant's
        // versionName.
        return appVersion != null && !appVersion.isEmpty() ? appVersion : variant.getVersionName();
    }

    @TaskAction
    public void action() {
        configFile.process();
        configValues = configFile.getPathValues();
        upload();
    }

    public abstract void upload();
}
