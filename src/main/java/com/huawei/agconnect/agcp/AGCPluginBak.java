/*
 * Reads agconnect-services.json from the project directory, checks its package name against each
 * application variant's ID and adds the config's values as resource values on the default config,
 * but only when the Android application plugin is present. Parsing happens once at apply time. The
 * package check is registered through the variants collection's all callback, so it runs for
 * existing and later-added variants. Parse or conversion failures become GradleException.
 */
package com.huawei.agconnect.agcp;

import com.android.build.gradle.AppExtension;
import com.android.build.gradle.api.ApplicationVariant;
import com.android.build.gradle.internal.dsl.DefaultConfig;
import com.android.builder.model.ClassField;

import java.io.File;
import java.util.Map;

import org.gradle.api.Action;
import org.gradle.api.GradleException;
import org.gradle.api.Plugin;
import org.gradle.api.Project;

public class AGCPluginBak implements Plugin<Project> {
    private static final String CONFIG_FILE_NAME = "agconnect-services.json";
    private static final String PACKAGE_NAME_PATH = "/client/package_name";

    private static void verifyConfig(AppExtension androidExt, String defAppId, String pkgName) {
        androidExt.getApplicationVariants().all(new Action<ApplicationVariant>() {
            private void verifyPackageName(ApplicationVariant variant) {
                String appId = variant.getApplicationId();
                // A variant without its own ID falls back to the default config's, e.g. an empty
                // variant ID with default "com.a" compares "com.a" against the config value.
                if (appId == null || appId.isEmpty()) {
                    appId = defAppId;
                }

                // A null package name from the config fails the build, not only a mismatch.
                if (pkgName == null || !pkgName.equals(appId)) {
                    throw new GradleException("ERROR: Failed to verify AGConnect-Config '"
                            + PACKAGE_NAME_PATH
                            + "', expected: '"
                            + appId
                            + "', but was: '"
                            + pkgName
                            + "'");
                }
            }

            @Override
            public void execute(ApplicationVariant variant) {
                verifyPackageName(variant);
            }
        });
    }

    private static void parseAGCConfigToResValue(Project prj) {
        AppExtension androidExt = prj.getExtensions().getByType(AppExtension.class);
        DefaultConfig defConfig = androidExt.getDefaultConfig();
        File cfgFile = new File(prj.getProjectDir(), CONFIG_FILE_NAME);
        // Without the file nothing is registered, so the build proceeds with no check and no
        // resource values.
        if (!cfgFile.exists()) {
            return;
        }

        ConfigParser parser = null;
        try {
            parser = new ConfigParser();
            parser.parse(cfgFile);
        } catch (Exception e) {
            throw new GradleException(
                    "ERROR: Failed to parse the AGConnect-Config file as JSON: " + e.getMessage());
        }

        String pkgName = parser.getValue(PACKAGE_NAME_PATH);
        // This only registers the check; it throws later, when the collection hands a variant to
        // the action.
        verifyConfig(androidExt, defConfig.getApplicationId(), pkgName);

        Map<String, ClassField> resValues = null;
        try {
            resValues = SecurityConfig.encrypt(parser.getValues(), "");
        } catch (Exception e) {
            throw new GradleException("ERROR: Failed to protect the AGConnect-Config: " + e.getMessage());
        }

        // Values go on the default config, so every variant inherits the same set.
        defConfig.addResValues(resValues);
    }

    @Override
    public void apply(Project project) {
        // hasPlugin is evaluated now, so an application plugin applied after this one is not seen.
        if (project.getPlugins().hasPlugin("com.android.application")) {
            parseAGCConfigToResValue(project);
        }
    }
}
