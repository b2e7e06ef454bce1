/*
 * Passes the given text with a fixed key to TextCipher.decrypt and returns that result.
 */
package com.quavafen.callshow;

import android.os.Build;

import unnamed.TextCipher;

public final class TextResolver {
    public static String resolveText(String text) {
        String s = TextCipher.decrypt(text, "-165208873");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }
}
