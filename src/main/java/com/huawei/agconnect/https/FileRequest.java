package com.huawei.agconnect.https;

import java.io.File;

/**
 * A request that sends a file as the "file" part of a multipart form.
 */
public abstract class FileRequest extends Request {
    protected File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
