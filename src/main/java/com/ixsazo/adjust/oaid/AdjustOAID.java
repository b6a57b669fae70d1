/*
 * Cordova plugin with one action, "readOaid", which asks the Adjust OAID library to read the
 * device OAID through the application context. The JavaScript callback gets success or the
 * exception message.
 */
package com.ixsazo.adjust.oaid;

import com.adjust.sdk.oaid.AdjustOaid;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AdjustOAID extends CordovaPlugin {
    private void readOaid(CallbackContext callbackContext) {
        try {
            AdjustOaid.readOaid(this.cordova.getActivity().getApplicationContext());
            // The callback receives only the fixed text "success", never an identifier value.
            callbackContext.success("success");
        } catch (Exception e) {
            callbackContext.error(e.getMessage());
        }
    }


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Any other action returns false, so Cordova treats it as unknown.
        if (action.equals("readOaid")) {
            readOaid(callbackContext);

            return true;
        }
        return false;
    }
}
