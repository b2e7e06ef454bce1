/*
 * Signs outgoing request bodies by adding two fields to the JSON: an AES-encrypted access key and
 * an HMAC signature. The access key and the signing secret come from the IModuleSceneAdService
 * obtained through ModuleService, and the encrypted key is computed once and cached. The signature
 * covers a string built from fields already in the body, so SecureVerifyAdHead must run after
 * those fields are set. If either value is empty, the body is left unsigned.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求头部加密请求校验
 */
public class SecureVerifier {

    private static final String KEY_AK = TextResolver.resolveText("");
    private static final String KEY_SK = TextResolver.resolveText("");
    /**
     * Volatile so that a value published inside the synchronized block in getAesAk is seen by
     * threads that read it outside the lock.
     */
    private static volatile String aesAk;
    private static final String MAC_NAME = TextResolver.resolveText("");
    private static final String ENCODING = TextResolver.resolveText("");

    // 生成HmacSHA1签名
    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
        byte[] data = encryptKey.getBytes(ENCODING);

        //根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);

        //生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);

        //用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);

        //完成 Mac 操作
        byte[] digest = mac.doFinal(text);

        StringBuilder sBuilder = new StringBuilder();
        for (byte b : digest) {
            String res = Integer.toHexString(0xFF & b | 0x100);
            sBuilder.append(res);
            sBuilder.substring(1, 3);
        }
        String result = sBuilder.toString().toUpperCase();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public static void SecureVerifyAdHead(JSONObject jsonObject) {
        String ak = getAesAk();
        String sk = getEncryptData(jsonObject);
        // Both fields are added together only when both values are present; otherwise the body
        // goes out without either.
        if (!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sk)) {
            try {
                jsonObject.put(KEY_AK, ak);
                jsonObject.put(KEY_SK, sk);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static String getAesAk() {
        // A null or empty key, or an encryption failure, leaves aesAk null, so the next call
        // retries instead of caching the failure.
        if (aesAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = getAk();
                try {
                    aesAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        }
        for (int i = 0; i < 10; i++) {

        }
        return aesAk;
    }

    private static String getAk() {
        String ak = ModuleService.getService(IModuleSceneAdService.class).getAk();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ak;
    }

    private static String getEncryptData(JSONObject jsonObject) {
        String sk = getSk();
        // Without a secret no signature is made, and SecureVerifyAdHead then adds neither field.
        if (TextUtils.isEmpty(sk)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        String signData = getSignData(jsonObject);
        String encrypt = null;
        try {
            // The secret is the HMAC key and the sign string is the message; any failure leaves
            // the result null.
            encrypt = HmacSHA1Encrypt(sk, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {

        }
        return encrypt;
    }

    /**
     * Builds the message to sign by joining fixed separators with one string field of the body,
     * the chosen value below, and one long field. A missing string field contributes an empty
     * string and a missing long field contributes 0.
     */
    private static String getSignData(JSONObject data) {
        // 把字符串拼接为一个字符串
        String plainValue = data.optString(TextResolver.resolveText(""));
        String signValue;
        // Uses the plain field when it has text or when the alternative field is absent. Otherwise
        // it decrypts the alternative field with AESUtils, and if decryption throws, the
        // still-encrypted text is signed as is.
        if (!TextUtils.isEmpty(plainValue) || !data.has(TextResolver.resolveText(""))) {
            signValue = plainValue;
        } else {
            signValue = data.optString(TextResolver.resolveText(""));
            try {
                signValue = AESUtils.decrypt(signValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //签名加密串
        String caSign = TextResolver.resolveText("") +
                data.optString(TextResolver.resolveText("")) +
                TextResolver.resolveText("") +
                signValue +
                TextResolver.resolveText("") +
                data.optLong(TextResolver.resolveText(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return caSign;
    }

    private static String getSk() {
        // Read from the service on every call, unlike the access key, which is cached after its
        // first successful encryption.
        String sk = ModuleService.getService(IModuleSceneAdService.class).getSk();
        for (int i = 0; i < 10; i++) {

        }
        return sk;
    }

}
