/*
 * Wraps the native string cipher pair in EncodeUtils: encrypt hands its input to aEn1 and decrypt
 * hands it to aDe1, returning the native result unchanged. Both return early on null or empty
 * input without touching the native library, and no state is kept between calls.
 */
package com.xm.ark.encode;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils
{
    /**
     * 加密
     */
    public static String encrypt(String charSet) throws Exception
    {
        // TextUtils.isEmpty treats null and "" alike, so either one returns "" here.
        if (TextUtils.isEmpty(charSet)) {
            /**
             * 以下逻辑无实际作用
             */
            if (Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return "";
        }
        String nativeEncrypt = EncodeUtils.aEn1(charSet);
        /**
         * 以下逻辑无实际作用
         */
        for (int i = 0; i < 10; i++) {

        }

        return nativeEncrypt;
    }

    /**
     * 解密
     */
    public static String decrypt(String charSet) throws Exception
    {
        if (TextUtils.isEmpty(charSet)) {
            /**
             * 以下逻辑无实际作用
             */
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return "";
        }
        String nativeDecrypt = EncodeUtils.aDe1(charSet);
        /**
         * 以下逻辑无实际作用
         */
        for (int i = 0; i < 10; i++) {

        }

        return nativeDecrypt;
    }
}
