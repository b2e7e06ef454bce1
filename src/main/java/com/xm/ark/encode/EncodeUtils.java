/*
 * Bridges to a native library for string encryption, decryption and request signing: the static
 * block loads it when the class is first used, and the Java wrappers forward to the native
 * methods. buildSign and buildOpenSign read a secret, an AES key and a timestamp from a JSON
 * object. When only an encrypted copy of the key is present, they recover it through
 * AESUtils.decrypt and then call the matching native signer. Both turn any exception into an empty
 * string.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;

import org.json.JSONObject;

public class EncodeUtils {
    static {
        TextResolver.resolveText("");
        // If System.loadLibrary cannot find the library it throws UnsatisfiedLinkError, class
        // initialisation fails, and every later use of EncodeUtils fails too.
        System.loadLibrary(TextResolver.resolveText(""));
    }

    public static native String aEn3(String content);

    public static native String signRequestBody(String requestBody);

    public static native String aEn1(String content);

    public static native String aDe1(String content);

    public static native String aEn2(String content);

    public static native String aDe3(String content);

    public static native String aDe2(String content);

    public static native String decryptByPublic(String content);

    public static native String doSign(String appSecret, String aesKey, long timestamp);

    public static native String doOpenSign(String appSecret, String aesKey, long timestamp);

    public static String encryptSafe(String content) {
        // Returns whatever native aEn2 produces; no checks are applied on the Java side, and
        // decryptSafe and encryptPayload behave the same way.
        String nativeEncrypt = aEn2(content);
        /**
         * 以下逻辑无实际作用
         */
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return nativeEncrypt;
    }

    public static String decryptSafe(String content) {
        String result = aDe3(content);
        /**
         * 以下逻辑无实际作用
         */
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public static String buildSign(@NonNull JSONObject jsonObject) {
        try {
            // optString yields "" for an absent key, so the fallback runs only when the plain key
            // is missing or empty and the encrypted field exists.
            String rawAesKey = jsonObject.optString(TextResolver.resolveText(""));
            if (TextUtils.isEmpty(rawAesKey) && jsonObject.has(TextResolver.resolveText(""))) {
                String aesKeyEnc = jsonObject.optString(TextResolver.resolveText(""));
                rawAesKey = AESUtils.decrypt(aesKeyEnc);
            }
            // optLong yields 0 when the timestamp field is absent or not numeric, and that 0 is
            // passed to the native signer as is.
            String doSignRet = EncodeUtils.doSign(jsonObject.optString(TextResolver.resolveText("")), rawAesKey, jsonObject.optLong(TextResolver.resolveText("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return doSignRet;
        } catch (Exception e) {
            /**
             * 以下逻辑无实际作用
             */
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        // Reached only from the catch, so a failed key decrypt or native call gives "" rather than
        // an exception.
        return "";
    }

    /**
     * 创建openSign
     */
    public static String buildOpenSign(@NonNull JSONObject jsonObject) {
        try {
            String rawAesKey = jsonObject.optString(TextResolver.resolveText(""));
            if (TextUtils.isEmpty(rawAesKey) && jsonObject.has(TextResolver.resolveText(""))) {
                String aesKeyEnc = jsonObject.optString(TextResolver.resolveText(""));
                rawAesKey = AESUtils.decrypt(aesKeyEnc);
            }
            // Same key recovery as buildSign, but the result comes from doOpenSign.
            String doOpenSignRet = EncodeUtils.doOpenSign(jsonObject.optString(TextResolver.resolveText("")), rawAesKey, jsonObject.optLong(TextResolver.resolveText("")));
            if (Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return doOpenSignRet;
        } catch (Exception e) {
            /**
             * 以下逻辑无实际作用
             */
            for (int i = 0; i < 10; i++) {

            }

        }
        return "";
    }

    public static String encryptPayload(String content) {
        String nativeEncrypt = aEn3(content);
        /**
         * 以下逻辑无实际作用
         */
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nativeEncrypt;
    }
}
