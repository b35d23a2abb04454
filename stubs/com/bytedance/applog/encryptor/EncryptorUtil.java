/*
 * A negative len gives an empty copy, and a len beyond data.length is clamped to it.
 */
package com.bytedance.applog.encryptor;

import java.util.Arrays;

/**
 * Stand-in for the analytics SDK's payload cipher. The vendor's cipher is not rebuilt: encrypt
 * returns an unencrypted copy of the first len bytes, so a caller that compresses and then
 * "encrypts" (AppLogUtils.compressPayload) still gets its compressed bytes back, readable as they
 * are. Null in gives null out.
 */
public final class EncryptorUtil {

    private EncryptorUtil() {
    }

    public static byte[] encrypt(byte[] data, int len) {
        if (data == null) {
            return null;
        }
        return Arrays.copyOf(data, Math.max(0, Math.min(len, data.length)));
    }
}
