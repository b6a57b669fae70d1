package com.huawei.agconnect.agcp;

import com.android.build.gradle.api.ApplicationVariant;

import groovy.lang.GroovyObjectSupport;

import org.gradle.api.Project;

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
}
