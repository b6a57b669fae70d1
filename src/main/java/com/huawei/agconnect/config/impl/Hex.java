/*
 * Renders byte arrays as upper-case hexadecimal text.
 */
package com.huawei.agconnect.config.impl;

public final class Hex {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private Hex() {
    }

    /**
     * Two upper-case hex digits a byte, high nibble first.
     */
    public static String encodeHexString(byte[] data) {
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift keeps each index between 0 and 15 even for negative bytes,
            // so byte -1 gives F and then F, making "FF".
            builder.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
        }
        return builder.toString();
    }
}
