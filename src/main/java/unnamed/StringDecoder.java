/*
 * Decodes a string via EventTracker.decodeBytes with argument 2, then ByteKeyDecoder.applyKey on
 * the bytes, then conversion to text as UTF-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class StringDecoder {
    public static String decodeString(String str) {
        String originalString;
        try {
            byte[] decodedBytes = EventTracker.decodeBytes(str, 2);
            ByteKeyDecoder.applyKey(decodedBytes, "KEY_PLACEHOLDER");
            originalString = new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Repeats the decoding and falls back to the platform default charset.
            byte[] decodedBytes = EventTracker.decodeBytes(str, 2);
            ByteKeyDecoder.applyKey(decodedBytes, "KEY_PLACEHOLDER");
            originalString = new String(decodedBytes);
        }
        return originalString;
    }
}
