package com.huawei.agconnect.config.impl;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class Keys {
    private static final int AES_KEY_BYTES = 16;

    private Keys() {
    }

    /**
     * A 128-bit AES key: the first 16 bytes of the SHA-256 digest of the four parts in order, so
     * that each part changes the key.
     */
    public static SecretKey buildAesKey(byte[] rx, byte[] ry, byte[] rz, byte[] sl) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(rx);
        digest.update(ry);
        digest.update(rz);
        digest.update(sl);
        return new SecretKeySpec(Arrays.copyOf(digest.digest(), AES_KEY_BYTES), "AES");
    }
}
