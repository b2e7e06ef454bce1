/*
 * Decrypts server-sent data with a public key by handing it to RSAUtils.decryptByPublic.
 */
package com.xm.ark.content.base.utils;

import com.xm.ark.encode.RSAUtils;

/**
 * 服务端下发内容的解密入口：用公钥 RSA 解密
 */
public final class DecodeCompat {

    public static String rsa(String data, String key) {
        return RSAUtils.decryptByPublic(data, key);
    }
}
