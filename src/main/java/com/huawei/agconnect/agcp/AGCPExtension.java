/*
 * Holds the settings of the agcp block as bean properties, so an assignment in the build script
 * such as encryption = false goes through the matching setter. Only encryption starts on; every
 * other flag starts false and each string starts null until the script sets it.
 */
package com.huawei.agconnect.agcp;

/**
 * The build script's agcp { } block.
 */
public class AGCPExtension {
    /**
     * The one setting enabled by default; a script must set it to false to turn it off.
     */
    private boolean encryption = true;
    private String paramFilter;
    private boolean randomEncryptComponent;
    private boolean manifest;
    private boolean mappingUpload;
    private boolean debug;
    /**
     * Null until set; a blank value is kept as an ordinary string, with no default applied in this
     * class.
     */
    private String appVersion;
    private boolean symbolUpload;
    /**
     * Kept as a path string, not a File, so no path is resolved here.
     */
    private String debugSoDirectory;
    private String ndkDirectory;

    public boolean getEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public String getParamFilter() {
        return paramFilter;
    }

    public void setParamFilter(String paramFilter) {
        this.paramFilter = paramFilter;
    }

    public boolean getRandomEncryptComponent() {
        return randomEncryptComponent;
    }

    public void setRandomEncryptComponent(boolean randomEncryptComponent) {
        this.randomEncryptComponent = randomEncryptComponent;
    }

    public boolean getManifest() {
        return manifest;
    }

    public void setManifest(boolean manifest) {
        this.manifest = manifest;
    }

    public boolean getMappingUpload() {
        return mappingUpload;
    }

    public void setMappingUpload(boolean mappingUpload) {
        this.mappingUpload = mappingUpload;
    }

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean getSymbolUpload() {
        return symbolUpload;
    }

    public void setSymbolUpload(boolean symbolUpload) {
        this.symbolUpload = symbolUpload;
    }

    public String getDebugSoDirectory() {
        return debugSoDirectory;
    }

    public void setDebugSoDirectory(String debugSoDirectory) {
        this.debugSoDirectory = debugSoDirectory;
    }

    public String getNdkDirectory() {
        return ndkDirectory;
    }

    public void setNdkDirectory(String ndkDirectory) {
        this.ndkDirectory = ndkDirectory;
    }
}
