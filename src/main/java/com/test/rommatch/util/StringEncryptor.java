/*
 * Encrypts a string with a Cipher whose transformation and key algorithm are resolved names, using
 * a static key and IV, and returns the ciphertext as single-line Base64 text. Null or empty input
 * returns an empty string without touching the cipher; cipher errors propagate as exceptions.
 */
package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.TextResolver;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringEncryptor {

    private static String key = TextResolver.resolveText("");
    private static String iv = TextResolver.resolveText("");

    public static String encrypt(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String res = encrypt(StandardCharsets.UTF_8.name(), key, iv, data);
        return res;
    }

    /**
     * 加密
     */
    private static String encrypt(String encoding, String key, String iv, String cleartext) throws Exception {
        Cipher cipher = Cipher.getInstance(TextResolver.resolveText(""));
        // Key and IV bytes use the platform default charset, while the cleartext uses the encoding
        // passed in.
        SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), TextResolver.resolveText(""));
        IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
        byte[] encrypted = cipher.doFinal(cleartext.getBytes(encoding));

        byte[] encodeBytes = Base64.encode(encrypted, Base64.NO_WRAP);
        return new String(encodeBytes, encoding).trim();
    }

}
