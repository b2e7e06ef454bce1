/*
 * Holds a Base64 decoder that uses Android's default flags; input that is not valid Base64 makes
 * Base64.decode throw IllegalArgumentException.
 */
package com.obraren.tool.utils;

import android.util.Base64;

/**
 * 解码器
 */
public final class Decoder {

    private Decoder() {
    }

    /** Base64 文本解成字节 */
    public static class Base64Decoder {
        public byte[] decode(String src) {
            return Base64.decode(src, Base64.DEFAULT);
        }
    }
}
