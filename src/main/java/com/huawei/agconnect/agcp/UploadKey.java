/*
 * Holds the config path of the app id, a key of ConfigFile's path map.
 */
package com.huawei.agconnect.agcp;

final class UploadKey {
    static final String KEY_APP_ID = "/client/app_id";

    private UploadKey() {
    }
}
