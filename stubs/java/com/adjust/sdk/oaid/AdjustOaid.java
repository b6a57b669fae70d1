/*
 * Stand-in for Adjust's OAID reader (an ad SDK, not served): it keeps the application context it
 * is given, as the real reader does before it reads the id later. It reads no id.
 */
package com.adjust.sdk.oaid;

import android.content.Context;

public final class AdjustOaid {
    private static Context appContext;

    private AdjustOaid() {
    }

    public static void readOaid(Context context) {
        appContext = context.getApplicationContext();
    }
}
