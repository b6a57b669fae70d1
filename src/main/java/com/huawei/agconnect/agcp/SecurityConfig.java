/*
 * Encrypts a map of build-config string fields. It makes four 16-byte values, adds each as a hex
 * string field under a fixed name, feeds all four to Keys.buildAesKey, and replaces every input
 * field's value with the hex of its AES-CBC encryption under that key. With a non-empty updateKey
 * the four values, and so the key, are reproducible from that key; otherwise they are fresh
 * SecureRandom bytes on each call.
 */
package com.huawei.agconnect.agcp;

import com.android.builder.internal.ClassFieldImpl;
import com.android.builder.model.ClassField;
import com.google.common.collect.Maps;
import com.huawei.agconnect.config.impl.Hex;
import com.huawei.agconnect.config.impl.Keys;
import com.huawei.agconnect.config.impl.SHA;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

class SecurityConfig {

    private static final String RX_NAME = "agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F";

    private static final String RY_NAME = "agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA";

    private static final String SL_NAME = "agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC";

    private static final String RZ_NAME = "agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767";

    /**
     * The ordinal picks which 16-character slice of the SHA-256 hex getRandom takes, so reordering
     * these constants changes every derived value.
     */
    enum Type {
        RX, RY, RZ, SL
    }

    static Map<String, ClassField> encrypt(final Map<String, ClassField> origin, final String updateKey) throws UnsupportedEncodingException, GeneralSecurityException {
        final Map<String, ClassField> result = Maps.newHashMap();
        final byte[] rxBytes = getRandom(updateKey, Type.RX);
        final String rx = Hex.encodeHexString(rxBytes);
        final byte[] ryBytes = getRandom(updateKey, Type.RY);
        final String ry = Hex.encodeHexString(ryBytes);
        final byte[] rzBytes = getRandom(updateKey, Type.RZ);
        final String rz = Hex.encodeHexString(rzBytes);
        final byte[] slBytes = getRandom(updateKey, Type.SL);
        final String sl = Hex.encodeHexString(slBytes);
        // The four seed fields are put in before the encrypted entries, so an origin entry with
        // one of these names would replace its seed field.
        result.put(RX_NAME, ClassFields.newString(RX_NAME, rx));
        result.put(RY_NAME, ClassFields.newString(RY_NAME, ry));
        result.put(RZ_NAME, ClassFields.newString(RZ_NAME, rz));
        result.put(SL_NAME, ClassFields.newString(SL_NAME, sl));
        final SecretKey key = Keys.buildAesKey(rxBytes, ryBytes, rzBytes, slBytes);
        for (Map.Entry<String, ClassField> entry : origin.entrySet()) {
            final ClassField value = entry.getValue();
            final byte[] encrypted = encryptAes128(key, value.getValue().getBytes("UTF-8"));
            // Type and name are kept and only the value becomes hex text; a 5-byte value pads to
            // one 16-byte block, giving 1 + 16 + 16 = 33 bytes, or 66 hex characters.
            result.put(entry.getKey(), new ClassFieldImpl(value.getType(), value.getName(),
                    Hex.encodeHexString(encrypted)));
        }
        return result;
    }

    // Output layout: one zero byte, then the IV, then the ciphertext
    private static byte[] encryptAes128(final SecretKey key, final byte[] plainText) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // No IV is passed in, so the provider generates a random one for CBC, which is read back
        // with getIV after doFinal.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        final byte[] cipherText = cipher.doFinal(plainText);
        final byte[] iv = cipher.getIV();
        if (iv == null) {
            throw new GeneralSecurityException("Fail to receive IV.");
        }
        final byte[] base = { (byte) 0};
        final byte[] value = new byte[base.length + iv.length + cipherText.length];
        System.arraycopy(base, 0, value, 0, base.length);
        System.arraycopy(iv, 0, value, base.length, iv.length);
        System.arraycopy(cipherText, 0, value, base.length + iv.length,
                cipherText.length);
        return value;
    }

    private static byte[] getRandom(final String updateKey, Type type) {
        // A null or empty key gives independent random bytes per type, so the AES key cannot be
        // rebuilt from updateKey later.
        if (updateKey == null || "".equals(updateKey)) {
            return getSecureRandom(16);
        } else {
            byte[] random = new byte[16];
            try {
                final String value = Hex.encodeHexString(SHA.sha256(updateKey.getBytes("UTF-8")));
                // The 64 hex characters split into four 16-character slices by ordinal, RX taking
                // 0 to 15 and SL 48 to 63; the ASCII codes of those hex characters become the 16
                // bytes, not their decoded values.
                if (value.length() == 64) {
                    random = value.substring(type.ordinal() * 16, type.ordinal() * 16 + 16).getBytes("UTF-8");
                }
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignore) {
                random = new byte[16];
            }
            return random;
        }
    }

    private static byte[] getSecureRandom(final int length) {
        // A new SecureRandom on each call, reached only when updateKey is null or empty.
        final SecureRandom random = new SecureRandom();
        final byte[] secureRandom = new byte[length];
        random.nextBytes(secureRandom);
        return secureRandom;
    }
}
