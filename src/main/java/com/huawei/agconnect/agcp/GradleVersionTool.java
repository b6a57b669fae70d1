/*
 * Compares two version strings split on dots or underscores, part by part as longs, and returns
 * -1, 0 or 1; any part that is not a number makes parseLong throw NumberFormatException.
 */
package com.huawei.agconnect.agcp;

public class GradleVersionTool {
    public static int compareVersion(String a, String b) {
        if (a.equals(b)) {
            return 0;
        } else {
            final String[] versionString_a = a.split("[._]");
            final String[] versionString_b = b.split("[._]");

            final int minLength = Math.min(versionString_a.length, versionString_b.length);

            long diff = 0;
            int i = 0;
            // Stops at the first part that differs, e.g. for 1.10 against 1.9 the loop ends at
            // index 1 with diff 10 - 9 = 1, so the result is 1.
            while (i < minLength && ((diff = (Long.parseLong(versionString_a[i])) - (Long.parseLong(versionString_b[i]))) == 0)) {
                i++;
            }

            // Equal common prefix: any remaining non-zero part decides
            if (diff == 0) {
                for (int j = i; j < versionString_a.length; j++) {
                    if (Long.parseLong(versionString_a[j]) > 0) {
                        return 1;
                    }
                }
                for (int j = i; j < versionString_b.length; j++) {
                    if (Long.parseLong(versionString_b[j]) > 0) {
                        return -1;
                    }
                }
                // For example 1.2.0 against 1.2 reaches this line, since the only extra part is
                // zero.
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        }
    }
}
