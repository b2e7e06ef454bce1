/*
 * MD5 of the UTF-8 bytes as 32 lowercase hex characters.
 */
package com.xm.ark.base.utils.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5
 */
public class Md5Utils {

    /**
     * 小写十六进制 MD5，输入为 null 时返回 null
     */
    public static String MD5Encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255 so %02x prints two digits, e.g. -1
                // becomes ff rather than ffffffff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If the digest cannot be made, the input text itself comes back, unhashed.
            return text;
        }
    }
}
