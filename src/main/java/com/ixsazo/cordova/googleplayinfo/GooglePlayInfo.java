/*
 * Cordova plugin answering "getVersion" with the versionName of the package named in Constants.
 * The lookup runs on Cordova's thread pool, and unknown actions return false.
 */
package com.ixsazo.cordova.googleplayinfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class GooglePlayInfo extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray data, final CallbackContext callbackContext)
            throws JSONException {
        if ("getVersion".equals(action)) {
            // execute returns true at once, and the result arrives later through the callback from
            // the worker thread.
            cordova.getThreadPool().execute(() -> {
                PackageManager packageManager = cordova.getActivity().getApplicationContext().getPackageManager();
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(Constants.PKG_NAME, 0);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, packageInfo.versionName));
                } catch (PackageManager.NameNotFoundException e) {
                    // Thrown when that package is not installed, and its message goes to the
                    // JavaScript error callback.
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
                }
            });
            return true;
        }
        return false;
    }
}
