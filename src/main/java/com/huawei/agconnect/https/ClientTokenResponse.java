/*
 * Carries the access_token value of a client-token reply; it is null until filled in.
 */
package com.huawei.agconnect.https;

public class ClientTokenResponse {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
