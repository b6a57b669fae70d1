/*
 * Gradle task that zips the build variant's mapping file and uploads it to the gateway, logging
 * the outcome. upload checks that the mapping file exists, writes mapping.zip beside it, fetches a
 * client token through UploadBackend, then sends the zip tagged with the version name. Each failed
 * step logs an error and returns early, so later steps never run without the earlier ones
 * succeeding.
 */
package com.huawei.agconnect.agcp;

import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;
import com.huawei.agconnect.https.UploadResponse;

import java.io.File;

import org.gradle.api.tasks.InputFile;
import org.gradle.api.tasks.Optional;
import org.gradle.api.tasks.OutputFile;

public class MappingTask extends UploadTask {
    private static final String MAPPING_ZIP_FILE = "mapping.zip";
    private File mappingZip;

    /**
     * Marked as the task's output file; it returns whatever setMappingZip stored, which is null
     * until that setter is called.
     */
    @OutputFile
    public File getMappingDir() {
        return mappingZip;
    }

    @Optional
    @InputFile
    public File getMappingFile() {
        return variant.getMappingFile();
    }

    public void setMappingZip(File mappingZip) {
        this.mappingZip = mappingZip;
    }

    public File getMappingZip() {
        return mappingZip;
    }

    @Override
    public void upload() {
        final String appVersion = getVersionName();
        File mappingFile = variant.getMappingFile();

        if (mappingFile == null || !(mappingFile.exists())) {
            AGCLogger.error("ERROR: can not find mapping file");
            return;
        }

        // The zip goes in the mapping file's own directory under the fixed name mapping.zip.
        final File zipFile = new File(mappingFile.getParent(), MAPPING_ZIP_FILE);
        ZipUtils.zip(mappingFile, zipFile);

        if (!zipFile.exists()) {
            AGCLogger.error("ERROR: can not find mapping zip file");
            return;
        }

        AGCLogger.info("Zip mapping file success");
        AGCLogger.info("Upload...");

        final String token = UploadBackend.getClientToken(configValues);
        if (token == null) {
            AGCLogger.error("ERROR:Can not get client token, " +
                    "please make sure network can access to AGC Gateway");
            return;
        }

        UploadResponse response =
                UploadBackend.uploadMapping(configValues, appVersion, token, zipFile);
        // Only result code "0" counts as success; a null response falls to the error branch like
        // any other code.
        if (response != null && "0".equals(response.getResult_code())) {
            AGCLogger.info(String.format("Upload mapping file success, "
                    + "appVersion is %s, " + "appid is %s, " + "variantName is %s",
                            appVersion,
                            configValues.get(UploadKey.KEY_APP_ID),
                            variant.getName()));
        } else {
            AGCLogger.error("Upload mapping file failed");
        }
    }

}
