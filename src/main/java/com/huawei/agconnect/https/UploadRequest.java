/*
 * Describes a mapping-file upload. Each @Expose field, with type defaulting to 1, becomes a
 * multipart form part next to the file, so the token travels as a form field rather than a header.
 * URLs are built from hosts the same way as the token request, with the upload path.
 */
package com.huawei.agconnect.https;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UploadRequest extends FileRequest {
    private static final String INTERFACE = "/analytics/crash/management/upload_mapping/v2";
    @Expose
    private String appid;
    @Expose
    private String clientid;
    @Expose
    private int type = 1;
    @Expose
    private String token;
    @Expose
    private String version;

    @Override
    Map<String, String> getHeaders() {
        // With no headers, Backend adds only its own multipart Content-Type.
        return Collections.emptyMap();
    }

    @Override
    List<String> getUrls() {
        ArrayList<String> arrayList = new ArrayList<String>();
        for (String host : this.hosts) {
            String url = host + INTERFACE;
            if (!host.startsWith("https://")) {
                url = "https://" + url;
            }
            arrayList.add(url);
        }
        return arrayList;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
