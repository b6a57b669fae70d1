/*
 * Turns parsed configuration values into an Android string resource file for a build variant. The
 * action has the config file object process itself and takes its key-to-field map. It then drops
 * any keys named in a JSON-array filter. Next it either passes the map to SecurityConfig.encrypt
 * with a package-and-version string, or removes the api key, client secret and client id entries.
 * Finally it writes the result as values/values.xml under the intermediate directory. The setters
 * must supply configFile and intermediateDir before the action runs, and the annotated getters
 * declare the task's inputs and output to Gradle.
 */
package com.huawei.agconnect.agcp;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import com.android.build.gradle.api.ApplicationVariant;
import com.android.builder.model.ClassField;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.gradle.api.DefaultTask;
import org.gradle.api.GradleException;
import org.gradle.api.Project;
import org.gradle.api.resources.TextResource;
import org.gradle.api.tasks.Input;
import org.gradle.api.tasks.InputFile;
import org.gradle.api.tasks.Optional;
import org.gradle.api.tasks.OutputDirectory;
import org.gradle.api.tasks.TaskAction;

public class AGCPluginTask extends DefaultTask {
    /**
     * Config paths that ConfigParser.toName turns into map keys; these entries are removed from
     * the output when encryption is off.
     */
    private static final String API_KEY_PATH = "/client/api_key";

    private static final String CLIENT_SECRET_PATH = "/client/client_secret";

    private static final String CLIENT_ID_PATH = "/client/client_id";

    /**
     * Set by action from configFile; the filter and the removals below act directly on the map
     * that getConfigValues returned.
     */
    private Map<String, ClassField> configValues;

    /**
     * Reads through the ConfigFile wrapper, so calling it before setConfigFile throws
     * NullPointerException.
     */
    @InputFile
    public File getConfigFile() {
        return configFile.getConfigFile();
    }

    public void setConfigFile(ConfigFile configFile) {
        this.configFile = configFile;
    }

    private ConfigFile configFile;

    @OutputDirectory
    public File getIntermediateDir() {
        return intermediateDir;
    }

    public void setIntermediateDir(File intermediateDir) {
        this.intermediateDir = intermediateDir;
    }

    private File intermediateDir;

    /**
     * Defaults to true, so values go through SecurityConfig.encrypt unless the build turns this
     * off.
     */
    @Input
    public boolean getEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    private boolean encryption = true;

    @Input
    @Optional
    public boolean getRandomEncryptComponent() {
        return randomEncryptComponent;
    }

    public void setRandomEncryptComponent(boolean randomEncryptComponent) {
        this.randomEncryptComponent = randomEncryptComponent;
    }

    private boolean randomEncryptComponent;

    @Input
    @Optional
    public String getPackageNameXOR1() {
        return packageNameXOR1;
    }

    public void setPackageNameXOR1(String packageNameXOR1) {
        this.packageNameXOR1 = packageNameXOR1;
    }

    private String packageNameXOR1;

    @Input
    @Optional
    public TextResource getPackageNameXOR2() {
        return packageNameXOR2;
    }

    public void setPackageNameXOR2(TextResource packageNameXOR2) {
        this.packageNameXOR2 = packageNameXOR2;
    }

    private TextResource packageNameXOR2;

    @Input
    @Optional
    public String getParamFilter() {
        return paramFilter;
    }

    public void setParamFilter(String paramFilter) {
        this.paramFilter = paramFilter;
    }

    private String paramFilter;

    @Input
    public String getVariantDir() {
        return variantDir;
    }

    public void setVariantDir(String variantDir) {
        this.variantDir = variantDir;
    }

    private String variantDir;

    public void setProject(Project project) {
        this.project = project;
    }

    private Project project;

    public void setVariant(ApplicationVariant variant) {
        this.variant = variant;
    }

    private ApplicationVariant variant;

    public void setVersionAdapter(VersionAdapter versionAdapter) {
        this.versionAdapter = versionAdapter;
    }

    private VersionAdapter versionAdapter;

    @Input
    @Optional
    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    private Integer versionCode;

    @TaskAction
    public void action() throws IOException {
        // process is called before getConfigValues is read; keep that order so the map is taken
        // only after processing.
        configFile.process();
        configValues = configFile.getConfigValues();
        // A null or empty filter skips this step. Each array entry is a config path, for example
        // ["/client/api_key"]. It is converted with ConfigParser.toName and removed if present; an
        // unknown path only logs a warning and the build continues.
        if (paramFilter != null && !paramFilter.equals("")) {
            JsonArray jsonArray = null;
            try {
                jsonArray = (new JsonParser()).parse(paramFilter).getAsJsonArray();
            } catch (Exception e) {
                // an unparsable filter is reported below
            }
            // Malformed JSON and valid JSON that is not an array both end here, because
            // getAsJsonArray throws for non-arrays. Either case becomes one build error.
            if (jsonArray == null) {
                throw new GradleException("ParamFilter is not a json array, "
                        + "please check the agcp attribute settings in the build.gradle file");
            }
            for (int i = 0; i < jsonArray.size(); i++) {
                String key = jsonArray.get(i).getAsString();
                if (configValues.containsKey(ConfigParser.toName(key))) {
                    configValues.remove(ConfigParser.toName(key));
                } else {
                    AGCLogger.warn("Can not find the param '" + key + "' in the agconnect-services.json");
                }
            }
        }

        Map<String, ClassField> map;
        if (encryption) {
            // Failures while building the package string are caught here along with encrypt
            // failures. For example, packageNameXOR1 empty and packageNameXOR2 null give a
            // NullPointerException, which is rethrown as GradleException carrying only its
            // message.
            try {
                String packageNameXOR;
                // With randomEncryptComponent set, encrypt gets an empty string instead of one
                // built from package name and version.
                if (randomEncryptComponent) {
                    packageNameXOR = "";
                } else {
                    // The package name comes from packageNameXOR1 when it is non-empty. Otherwise
                    // it is the text the application id TextResource holds. The version code is
                    // appended after "|", giving for example "com.example.app|3". A null
                    // versionCode gives "com.example.app|null".
                    packageNameXOR = (packageNameXOR1 == null || packageNameXOR1.equals("")) ? packageNameXOR2.asString() : packageNameXOR1;
                    packageNameXOR = packageNameXOR + "|" + versionCode;
                }
                map = SecurityConfig.encrypt(configValues, packageNameXOR);
            } catch (Exception e) {
                throw new GradleException("ERROR: Failed to protect the AGConnect-Config: " + e.getMessage());
            }
        } else {
            // Without encryption these three entries are dropped, so they never reach the
            // unencrypted resource file.
            configValues.remove(ConfigParser.toName(API_KEY_PATH));
            configValues.remove(ConfigParser.toName(CLIENT_SECRET_PATH));
            configValues.remove(ConfigParser.toName(CLIENT_ID_PATH));
            map = configValues;
        }
        writeFile(map);
    }

    /**
     * Writes one non-translatable string per entry, in the map's iteration order. Keys and values
     * are inserted verbatim, e.g. <string name="k" translatable="false">v</string>.
     */
    public void writeFile(Map<String, ClassField> configValues) throws IOException {
        // 256 is only the initial capacity; the builder grows as entries are appended.
        StringBuilder stringBuilder = new StringBuilder(256);
        stringBuilder.append(
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + "<resources>\n");
        Iterator<Map.Entry<String, ClassField>> iterator = configValues.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, ClassField> entry = iterator.next();
            String key = entry.getKey();
            stringBuilder.append("    <string name=\"")
                    .append(key)
                    .append("\" translatable=\"false\"")
                    .append(">")
                    .append(entry.getValue().getValue())
                    .append("</string>\n");
        }

        stringBuilder.append("</resources>\n");

        File resFolder = new File(intermediateDir, "values");

        // An existing folder is reused; a missing folder that mkdirs cannot create aborts the
        // build.
        if (!resFolder.exists() && !resFolder.mkdirs()) {
            throw new GradleException("Failed to create folder: " + resFolder);
        } else {
            // Overwrites any previous values.xml, encoded as UTF-8 to match the XML header.
            Files.asCharSink(new File(resFolder, "values.xml"), Charsets.UTF_8).write(stringBuilder.toString());
        }
    }
}
