/*
 * Turns a byte array into a string by mapping each byte to two entries of a 16-entry lookup table,
 * first the entry for the high four bits, then the entry for the low four bits.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

public class HexUtils {

    public static final int defaultFlag = 0;

    /**
     * Indexed 0 to 15 by a four-bit value. Entries are resolved through TextResolver when the
     * class is initialized.
     */
    private static final String[] hexDigits = new String[]{
            TextResolver.resolveText("HQ=="),
            TextResolver.resolveText("HA=="),
            TextResolver.resolveText("Hw=="),
            TextResolver.resolveText("Hg=="),
            TextResolver.resolveText("GQ=="),
            TextResolver.resolveText("GA=="),
            TextResolver.resolveText("Gw=="),
            TextResolver.resolveText("Gg=="),
            TextResolver.resolveText("FQ=="),
            TextResolver.resolveText("FA=="),
            TextResolver.resolveText("TA=="),
            TextResolver.resolveText("Tw=="),
            TextResolver.resolveText("Tg=="),
            TextResolver.resolveText("SQ=="),
            TextResolver.resolveText("SA=="),
            TextResolver.resolveText("Sw==")};


    /**
     * A null array throws NullPointerException at bytes.length, and an empty array yields "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        byte[] data = bytes;
        int length = bytes.length;

        for(int i = 0; i < length; ++i) {
            byte b = data[i];
            int value = b;
            // Adding 256 maps a negative byte into 0..255, e.g. -1 becomes 255, giving indices 15
            // and 15. Byte 42 gives 42/16 = 2 and 42%16 = 10.
            if (b < 0) {
                value = b + 256;
            }

            int j1 = value / 16;
            int j2 = value % 16;
            String val = hexDigits[j1] + hexDigits[j2];
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            buffer.append(val);
        }

        String result = buffer.toString();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return result;
    }
}
