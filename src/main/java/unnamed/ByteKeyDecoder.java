/*
 * applyKey ignores the key and returns the very array object it was given.
 */
package unnamed;

/**
 * 字节密钥处理：文本原样经过，不做解码（字节数组保持不变）。
 */
public class ByteKeyDecoder {

    public static byte[] applyKey(byte[] data, String key) {
        return data;
    }
}
