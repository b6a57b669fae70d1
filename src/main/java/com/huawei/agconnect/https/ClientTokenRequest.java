/*
 * Describes a client-credentials token request. grant_type, client_id and client_secret carry
 * @Expose and become the JSON body, while app_id has no @Expose and is sent only as a header. Its
 * URLs come from the inherited hosts list.
 */
package com.huawei.agconnect.https;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientTokenRequest extends Request {
    private static final String INTERFACE = "/agc/apigw/oauth2/v1/token";
    @Expose
    private String grant_type = "client_credentials";
    @Expose
    private String client_id;
    @Expose
    private String client_secret;
    private String app_id;

    public String getApp_id() {
        return this.app_id;
    }

    @Override
    Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // A null app_id still gets a map entry.
        hashMap.put("app_id", this.app_id);
        return hashMap;
    }

    @Override
    List<String> getUrls() {
        ArrayList<String> arrayList = new ArrayList<String>();
        // One URL is built per host, in host order, which is the order Backend tries them.
        for (String host : this.hosts) {
            String url = host + INTERFACE;
            if (!host.startsWith("https://")) {
                url = "https://" + url;
            }
            arrayList.add(url);
        }
        return arrayList;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }
}
