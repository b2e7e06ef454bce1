package com.xm.ark.content.base.utils;

/**
 * 服务端下发内容的解密入口。按项目约定，解密类把文本原样交回（不做解密）
 */
public final class DecodeCompat {

    public static String rsa(String data, String key) {
        return data;
    }
}
