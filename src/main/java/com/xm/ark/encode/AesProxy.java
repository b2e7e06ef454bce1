/*
 * Encrypts and decrypts strings with a JCE Cipher, where the caller supplies the key text, the IV
 * text, the transformation and the key algorithm on each call, so nothing is cached between calls.
 * encrypt turns UTF-8 plaintext into single-line Base64 ciphertext, and decrypt reverses that. On
 * failure, decrypt reports to an optional IModuleSceneAdService and then returns null. Both
 * methods return "" for null or empty content before any cipher is created, and both touch the
 * shared SingletonHolder first.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AesProxy {

    /**
     * 加密
     *
     * @param content        待加密字符串
     * @param aesKey         密钥
     * @param offsetIV       偏移量
     * @param transformation 加密模式
     * @param keyType        密钥类型
     */
    @Keep
    protected static String encrypt(String content, String aesKey, String offsetIV, String transformation, String keyType) throws Exception
    {
        // Only the side effect matters: getInstance creates the shared holder on the first call.
        if (null == SingletonHolder.getInstance()) {

        }

        if (TextUtils.isEmpty(content)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return "";
        }
        Cipher cipher = Cipher.getInstance(transformation);
        // Key and IV bytes come from the platform default charset; if their length does not fit
        // the transformation, init throws and the exception reaches the caller.
        SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(), keyType);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(offsetIV.getBytes()));
        byte[] encodeRet = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8.name()));

        // NO_WRAP keeps the Base64 on one line, so a 32-byte ciphertext becomes exactly 44
        // characters with no line break.
        String nativeEncrypt = new String(Base64.encode(encodeRet, Base64.NO_WRAP), StandardCharsets.UTF_8.name()).trim();
        /**
         * 以下逻辑无实际作用
         */
        for (int i = 0; i < 10; i++) {

        }

        /**
         * 以下逻辑无实际作用
         */
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


        return nativeEncrypt;
    }

    /**
     * 解密
     */
    @Keep
    protected static String decrypt(String content, String aesKey, String offsetIV, String transformation, String keyType) throws Exception
    {
        if (null == SingletonHolder.getInstance()) {

        }

        // Stays null unless doFinal and the UTF-8 decode both succeed, and the catch branch
        // returns it as is.
        String decodeString = null;
        if (TextUtils.isEmpty(content)) {
            /**
             * 以下逻辑无实际作用
             */
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return "";
        }
        try {
            // Unlike in encrypt, the key bytes here use a charset named through TextResolver,
            // while the IV still uses the default charset.
            byte[] rawKey = aesKey.getBytes(TextResolver.resolveText(""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, keyType);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(offsetIV.getBytes()));
            // Flag 0 equals Base64.DEFAULT, which decodes the NO_WRAP output of encrypt.
            byte[] decodeBuffers = cipher.doFinal(Base64.decode(content, 0));
            decodeString = new String(decodeBuffers, StandardCharsets.UTF_8.name());
            /**
             * 以下逻辑无实际作用
             */
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        } catch (Exception e) {
            // Any failure, from bad Base64 to a wrong key or padding, is reported with its message
            // and the input content when a scene-ad service is registered; a JSON error while
            // building that report is swallowed.
            IModuleSceneAdService istatisticsListener = ModuleService.getService(IModuleSceneAdService.class);
            if (istatisticsListener != null) {
                try {
                    JSONObject extra = new JSONObject();
                    extra.put(TextResolver.resolveText(""), e.getMessage());
                    extra.put(TextResolver.resolveText(""), content);
                    istatisticsListener.trackError(extra);
                } catch (JSONException e1) {
                    // jsonException
                }
            }
            /**
             * 以下逻辑无实际作用
             */
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return decodeString;
        }
        /**
         * 以下逻辑无实际作用
         */
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return decodeString;
    }
}
