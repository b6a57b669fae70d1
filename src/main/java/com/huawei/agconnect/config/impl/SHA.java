/*
 * Returns the 32-byte SHA-256 digest of the whole array, using a new MessageDigest on each call so
 * calls share no state.
 */
package com.huawei.agconnect.config.impl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SHA {
    private SHA() {
    }

    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }
}
