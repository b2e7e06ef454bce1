/*
 * Turns a Base64 string that holds GZIP data into UTF-8 text. The string is decoded, then inflated
 * in 1 KB chunks into an in-memory buffer, and the buffer is read as UTF-8. Null input, bad Base64
 * (IllegalArgumentException) and a broken GZIP stream (IOException) all return null.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * 服务端下发的压缩文本：Base64 编码的 GZIP 数据
 */
public class CompressorUtils {

    /**
     * 解压为 UTF-8 文本，数据不合格式时返回 null
     */
    public static String decompress(String compressed) {
        if (compressed == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(compressed, Base64.DEFAULT);
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 only at end of stream, and each write copies just the bytes that
            // were actually read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
