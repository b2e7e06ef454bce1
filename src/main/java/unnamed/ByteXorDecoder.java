/*
 * Recovers text from bytes by XOR with a cycling key, then swapping each byte's nibbles; src is
 * modified in place and decoded as UTF-8.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class ByteXorDecoder {

    /**
     * byte异或解混淆
     *
     * @param src  需要异或解混淆的原始byte数组
     * @param secrets 异或混淆秘钥
     * @return 返回解混淆后的内容
     */
    public static String decodeXor(byte[] src, byte[] secrets){
        int srcLen = src.length;
        int secretsLen = secrets.length;
        int secretsPos = 0;

        for (int i =0; i<srcLen;i++) {

            if (secretsPos >= secretsLen) secretsPos = 0;

            src[i] ^= secrets[secretsPos];
            // Nibble swap: 0x3C becomes 0xC3; the masks discard sign extension.
            src[i] = (byte) (((src[i] << 4) & 0xF0) | ((src[i] >> 4) & 0xF));
            secretsPos++;
        }
        return new String(src, StandardCharsets.UTF_8);
    }
}
