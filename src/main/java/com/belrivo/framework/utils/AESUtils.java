/*
 * Turns Base64 ciphertext back into UTF-8 text using a key derived from a passphrase. Every
 * failure is folded into an empty result.
 */
package com.belrivo.framework.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 解密：密钥为 key（UTF-8）的 MD5（16 字节），AES/ECB/PKCS5Padding，密文为 Base64。
 */
public class AESUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 解密失败时返回空串
     */
    public static String decrypt(String data, String key) {
        try {
            // MD5 yields 16 bytes for a passphrase of any length, which is a valid AES-128 key. A
            // null key throws here and ends up in the catch.
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // Bad Base64, a wrong key and bad padding all land in the catch, so the caller gets ""
            // and cannot tell a failure from an empty plaintext.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            LogUtils.e("AES decrypt: " + e);
            return "";
        }
    }
}
