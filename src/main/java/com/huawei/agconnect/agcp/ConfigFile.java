/*
 * Locates the variant's agconnect-services.json once, in the constructor, and parses it on demand
 * through a ConfigParser. process must run before getConfigValues or getPathValues, which
 * otherwise return empty maps.
 */
package com.huawei.agconnect.agcp;

import com.android.build.gradle.api.ApplicationVariant;
import com.android.builder.model.ClassField;
import com.android.builder.model.SourceProvider;

import groovy.lang.GroovyObjectSupport;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.gradle.api.GradleException;
import org.gradle.api.Project;

/**
 * The variant's agconnect-services.json: in its most specific source folder that has one, else in
 * the app folder.
 */
public class ConfigFile extends GroovyObjectSupport {
    private static final String CONFIG_FILE_NAME = "agconnect-services.json";

    private final File configFile;

    private final ConfigParser parser = new ConfigParser();

    public ConfigFile(Project project, ApplicationVariant variant) {
        File found = null;
        List<SourceProvider> sourceSets = variant.getSourceSets();
        // Walks the source sets from last to first and stops at the first hit; for the sets main,
        // free, debug, freeDebug it tries src/freeDebug first and src/main last.
        for (int i = sourceSets.size() - 1; i >= 0 && found == null; i--) {
            File candidate = project.file("src/" + sourceSets.get(i).getName() + "/" + CONFIG_FILE_NAME);
            found = candidate.isFile() ? candidate : null;
        }
        File appFile = project.file(CONFIG_FILE_NAME);
        // Null when neither a source set nor the app folder has the file, which getUsePlugin
        // reports as false.
        configFile = found != null ? found : appFile.isFile() ? appFile : null;
    }

    public boolean getUsePlugin() {
        return configFile != null;
    }

    public File getConfigFile() {
        return configFile;
    }

    public void process() {
        try {
            parser.parse(configFile);
        } catch (Exception e) {
            // Any failure, including a null file, becomes a GradleException that carries only the
            // original message.
            throw new GradleException(
                    "ERROR: Failed to parse the AGConnect-Config file as JSON: " + e.getMessage());
        }
    }

    public Map<String, ClassField> getConfigValues() {
        return parser.getValues();
    }

    public Map<String, String> getPathValues() {
        return parser.getPathValues();
    }
}
