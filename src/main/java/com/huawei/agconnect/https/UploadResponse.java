/*
 * Carries the result_code value of an upload reply; it is null until filled in.
 */
package com.huawei.agconnect.https;

public class UploadResponse {
    private String result_code;

    public String getResult_code() {
        return result_code;
    }
}
