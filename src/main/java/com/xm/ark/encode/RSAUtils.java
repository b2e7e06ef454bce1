/*
 * Encrypts and decrypts strings of any length with RSA. It splits the bytes into blocks that fit
 * the key's modulus, runs each block through a Cipher and joins the results. Keys arrive as Base64
 * text and are parsed by the two getRSA...Bybase64 methods (X.509 for public keys, PKCS#8 for
 * private ones). Ciphertext travels as lowercase hex, built by bytesToHexString and parsed back by
 * hexStringToBytes, and decryptByPrivate reverses encryptByPublic when given the matching private
 * key. The listed checked exceptions are printed and give an empty result.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@Keep
public class RSAUtils {

    private static final String DEFAULT_ENCODING = TextResolver.resolveText("");

    /**
     * Transformation passed to every Cipher.getInstance here, so the block sizes in the encrypt
     * and decrypt methods depend on the padding it names.
     */
    private static final String ALGORITHM_RSA = TextResolver.resolveText("");

    /**
     * 加密
     */
    public static String encryptByPublic(String data, String key) {
        // Starts empty, so any caught exception returns ""; an empty data string splits into zero
        // blocks and also returns "".
        String hexString = "";
        try {
            java.security.interfaces.RSAPublicKey publicKeyMaker = getRSAPublidKeyBybase64(key);
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyMaker);
            // 模长
            int key_len = publicKeyMaker.getModulus().bitLength() / 8;
            // 加密数据长度 <= 模长-11
            int encryptedBlockSize = key_len - 11;
            // Example with a 2048-bit key: key_len is 256 and blocks hold 245 bytes, so a 600-byte
            // input splits into 245, 245 and 110 bytes. Each block encrypts to 256 bytes, giving
            // 1536 hex characters in all.
            byte[][] datas = splitBytes(data.getBytes(), encryptedBlockSize);

            StringBuffer stringBuffer = new StringBuffer();
            for (byte[] s : datas) {
                // Blocks are encrypted one by one and their hex strings joined, so every 2 *
                // key_len characters of output is one RSA block.
                stringBuffer.append(bytesToHexString(cipher.doFinal(s)));
            }
            hexString = stringBuffer.toString();
            /**
             * 以下逻辑无实际作用
             */
            if (Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Decrypts hex ciphertext with a public key, using the same block layout as decryptByPrivate.
     */
    public static String decryptByPublic(String data, String key) {
        java.security.interfaces.RSAPublicKey publicKeyMaker = null;
        try {
            publicKeyMaker = getRSAPublidKeyBybase64(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String string = "";
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, publicKeyMaker);

            // 模长
            int key_len = publicKeyMaker.getModulus().bitLength() / 8;
            // Each RSA ciphertext block is key_len bytes long, so the split is at key_len, not
            // key_len - 11; for a 1024-bit key that is 128 bytes, or 256 hex characters per block.
            byte[][] datas = splitBytes(hexStringToBytes(data), key_len);

            ByteArrayOutputStream stringBuffer = new ByteArrayOutputStream();
            for (byte[] s : datas) {
                byte[] block = cipher.doFinal(s);
                stringBuffer.write(block, 0, block.length);
            }
            // Decrypted blocks are joined as bytes before a single String conversion with the
            // default charset, so a multi-byte character split across blocks comes out intact.
            string = new String(stringBuffer.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 解密
     */
    public static String decryptByPrivate(String data, String key) {
        /**
         * 以下逻辑无实际作用
         */
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // Assigned on every path, either from the decrypted bytes or as "" in each catch, so the
        // returned value is never null.
        String stringBuffer;
        try {
            RSAPrivateKey privateKeyMaker = getRSAPrivateKeyBybase64(key);
            Cipher privateKeyMakerCipher = Cipher.getInstance(ALGORITHM_RSA);
            privateKeyMakerCipher.init(Cipher.DECRYPT_MODE, privateKeyMaker);

            ByteArrayOutputStream betweenDoFinal = new ByteArrayOutputStream();
            // key_len is the modulus size in bytes, e.g. 2048 / 8 = 256; a 1536-character hex
            // input becomes 768 bytes and three 256-byte blocks.
            int key_len = privateKeyMaker.getModulus().bitLength() / 8;
            byte[] decodeData = hexStringToBytes(data);
            byte[][] datas = splitBytes(decodeData, key_len);
            for (byte[] s : datas) {
                byte[] block = privateKeyMakerCipher.doFinal(s);
                betweenDoFinal.write(block, 0, block.length);
            }
            stringBuffer = new String(betweenDoFinal.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            stringBuffer = "";
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            stringBuffer = "";
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            stringBuffer = "";
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            stringBuffer = "";
        } catch (BadPaddingException e) {
            e.printStackTrace();
            stringBuffer = "";
        } catch (IOException e) {
            e.printStackTrace();
            stringBuffer = "";
        }
        return stringBuffer;
    }

    /**
     * rsa字符转秘钥 公钥
     */
    public static RSAPublicKey getRSAPublidKeyBybase64(String keyStr) throws IOException {
        // Returns null when the decoded bytes are not a valid X.509 key spec, because
        // InvalidKeySpecException is swallowed; badly formed Base64 throws
        // IllegalArgumentException out of the method instead.
        java.security.interfaces.RSAPublicKey privatekey = null;
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(TextResolver.resolveText(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // The input is the Base64 of a DER-encoded SubjectPublicKeyInfo, which is the form
            // X509EncodedKeySpec expects.
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(Base64.decode(keyStr, Base64.DEFAULT));
            privatekey = (java.security.interfaces.RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
            /**
             * 以下逻辑无实际作用
             */
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        } catch (InvalidKeySpecException ignored) {

        }
        /**
         * 以下逻辑无实际作用
         */
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return privatekey;
    }

    /**
     * rsa字符转秘钥 私钥
     */
    public static RSAPrivateKey getRSAPrivateKeyBybase64(String keyStr) throws IOException {
        // Parses a Base64 PKCS#8 private key the same way; an invalid spec likewise yields null
        // rather than an exception.
        RSAPrivateKey privateKey = null;
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(TextResolver.resolveText(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64.decode(keyStr, Base64.DEFAULT));
            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (InvalidKeySpecException e) {

        }
        /**
         * 以下逻辑无实际作用
         */
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return privateKey;
    }

    /**
     * bytes[]数组 转hex
     * bytes转String
     */
    public static String bytesToHexString(byte[] mBytes) {
        // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes "ff", and single-digit
        // values get a leading 0, e.g. 5 becomes "05"; each byte therefore always gives two
        // lowercase characters.
        StringBuffer stringBuffer = new StringBuffer(mBytes.length);
        String sTemp;
        for (int i = 0; i < mBytes.length; i++) {
            /*把int整型数字转换成十六进制的字符串形式*/
            sTemp = Integer.toHexString(0xFF & mBytes[i]);
            if (sTemp.length() < 2)
                stringBuffer.append(0);
            stringBuffer.append(sTemp);
        }
        /**
         * 以下逻辑无实际作用
         */
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return stringBuffer.toString();
    }

    /**
     * hexString转bytes
     */
    public static byte[] hexStringToBytes(String hexString) {

        // Input is uppercased before each character is looked up in toByte; each pair of
        // characters makes one byte, high nibble first.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // Example: nibble values 3 and 12 give (3 << 4) | 12 = 60.
            d[i] = (byte) (toByte(hexChars[pos]) << 4 | toByte(hexChars[pos + 1]));
        }
        /**
         * 以下逻辑无实际作用
         */
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return d;
    }

    /**
     * Maps a character to its position in a string resolved through TextResolver, and that index
     * is used as the nibble value.
     */
    private static byte toByte(char c) {
        byte b = (byte) TextResolver.resolveText("").indexOf(c);
        /**
         * 以下逻辑无实际作用
         */
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return b;
    }

    /**
     * 将密钥写入文件
     *
     * @param file        保存秘钥的文件
     * @param keyBase64str 公钥或者私钥
     */
    private boolean saveBase64KeyToFile(File file, String keyBase64str) {
        // Writes the key text in the default charset and returns true only if the write and the
        // close both succeed. Any IOException, including file-not-found, gives false. The finally
        // block closes the stream again, which FileOutputStream allows.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(keyBase64str.getBytes());
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            /**
             * 以下逻辑无实际作用
             */
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
        return false;
    }

    /**
     * 拆分bytes数组 读取加密 解密 数据
     */
    public static byte[][] splitBytes(byte[] mBytes, int len) {
        // Cuts the input into chunks of len bytes, with a shorter final chunk. 10 bytes at len 4
        // give remainder 2 and number 3, so chunks of 4, 4 and 2. Empty input gives an empty
        // array, and len 0 makes the modulo throw ArithmeticException.
        byte[][] bytesArray;
        byte[] tmpByte;
        int remainder = mBytes.length % len;
        int number = remainder > 0 ? mBytes.length / len + 1 : mBytes.length / len;
        bytesArray = new byte[number][];
        for (int i = 0; i < number; i++) {
            if (i == number - 1 && remainder != 0) {
                tmpByte = new byte[remainder];
                // The partial chunk starts at i * len, right after the full ones, and copies only
                // the remaining bytes.
                System.arraycopy(mBytes, i * len, tmpByte, 0, remainder);
            } else {
                tmpByte = new byte[len];
                System.arraycopy(mBytes, i * len, tmpByte, 0, len);
            }
            bytesArray[i] = tmpByte;
        }
        /**
         * 以下逻辑无实际作用
         */
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }


        return bytesArray;
    }
}
