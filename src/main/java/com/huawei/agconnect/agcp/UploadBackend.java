/*
 * Talks to the gateway for the upload tasks. getClientToken exchanges the app and client
 * credentials held in configValues for an access token, and uploadMapping and uploadSymbol post a
 * file with that token to the analytics collector hosts. Values are read by fixed path-like keys,
 * and callers fetch a token first and pass it to the upload calls, as MappingTask does.
 */
package com.huawei.agconnect.agcp;

import com.huawei.agconnect.https.Backend;
import com.huawei.agconnect.https.ClientTokenRequest;
import com.huawei.agconnect.https.ClientTokenResponse;
import com.huawei.agconnect.https.UploadRequest;
import com.huawei.agconnect.https.UploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UploadBackend {

    public static String getClientToken(Map<String, String> configValues) {
        ClientTokenRequest request = new ClientTokenRequest();
        request.setApp_id(configValues.get("/client/app_id"));
        request.setClient_id(configValues.get("/client/client_id"));
        request.setClient_secret(configValues.get("/client/client_secret"));
        List<String> urls = new ArrayList<>();
        // The primary gateway URL goes first; the backup URL follows only when non-null and
        // non-empty, e.g. a url plus an empty backurl gives a one-element list.
        String host = configValues.get("/agcgw/url");
        urls.add(host);

        String backHost = configValues.get("/agcgw/backurl");

        if (backHost != null && !"".equals(backHost)) {
            urls.add(backHost);
        }
        request.setHosts(urls);
        ClientTokenResponse response =
                Backend.postJson(request, ClientTokenResponse.class);
        // A null result from postJson becomes a null token, which MappingTask treats as a failed
        // token fetch.
        if (response != null) {
            return response.getAccess_token();
        } else {
            return null;
        }
    }

    private static UploadResponse upload(
            int type,
            Map<String, String> configValues,
            String appVersion,
            String token,
            File file) {
        UploadRequest request = new UploadRequest();
        String analyticsCollectorUrl = configValues.get("/service/analytics/collector_url");
        // collector_url may list several hosts separated by commas, e.g. "a,b" gives hosts [a, b].
        String[] collector = analyticsCollectorUrl.split(",");
        request.setType(type);
        request.setHosts(Arrays.asList(collector));
        request.setVersion(appVersion);
        // The "Bearer " prefix is added here, so callers pass the raw access token.
        request.setToken("Bearer " + token);
        request.setAppid(configValues.get("/client/app_id"));
        request.setClientid(configValues.get("/client/client_id"));
        request.setFile(file);
        return Backend.postFile(request, UploadResponse.class);
    }

    public static UploadResponse uploadMapping(
            Map<String, String> configValues, String appVersion, String token, File mappingZip) {
        // Type code 1 marks a mapping upload and 0 a symbol upload; the two public methods differ
        // only in this code.
        return upload(1, configValues, appVersion, token, mappingZip);
    }

    public static UploadResponse uploadSymbol(
            Map<String, String> configValues, String appVersion, String token, File symbolZip) {
        return upload(0, configValues, appVersion, token, symbolZip);
    }
}
