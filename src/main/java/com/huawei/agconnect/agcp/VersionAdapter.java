/*
 * Picks the manifest task name and merged-manifest path that fit the Android Gradle plugin version
 * in use. Both public getters ask isMainManifest. The variant supplies the task name and the
 * folder name, and the project supplies the build directory.
 */
package com.huawei.agconnect.agcp;

import com.android.build.gradle.api.ApplicationVariant;

import groovy.lang.GroovyObjectSupport;

import org.codehaus.groovy.runtime.StringGroovyMethods;
import org.gradle.api.Project;

import java.io.File;

/**
 * What differs between versions of the Android Gradle plugin.
 */
public class VersionAdapter extends GroovyObjectSupport {
    public final String mGradlePluginVersion;

    private final Project project;

    private final ApplicationVariant variant;

    public VersionAdapter(Project project, ApplicationVariant variant, String gradlePluginVersion) {
        this.project = project;
        this.variant = variant;
        this.mGradlePluginVersion = gradlePluginVersion;
    }

    /**
     * AGP 4.1 and later merge the main manifest in process<Variant>MainManifest, into merged_manifest.
     */
    public String getManifestTaskName() {
        String name = "process" + StringGroovyMethods.capitalize(variant.getName());
        return isMainManifest() ? name + "MainManifest" : name + "Manifest";
    }

    public File getMergedManifest() {
        String folder = isMainManifest() ? "merged_manifest" : "merged_manifests";
        return new File(project.getBuildDir(), "intermediates/" + folder + "/" + variant.getDirName() + "/AndroidManifest.xml");
    }

    private boolean isMainManifest() {
        // A null version counts as 4.1.0 or later. For example, "4.0.2" compares below "4.1.0", so
        // for variant release the getters give processReleaseManifest and the merged_manifests
        // folder.
        return mGradlePluginVersion == null || GradleVersionTool.compareVersion(mGradlePluginVersion, "4.1.0") >= 0;
    }
}
