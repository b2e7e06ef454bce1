/*
 * Lazily created singleton around javax.crypto Cipher for encrypting strings with a key and IV
 * supplied by the caller. The algorithm and transformation names come from TextResolver on each
 * call. encrypt encodes the text in the given encoding, encrypts it and Base64-encodes the result
 * without line wraps. encryptToHex encrypts the same way but returns hex through HexUtils. decrypt
 * Base64-decodes first, runs the cipher in decrypt mode and builds a String in the given encoding.
 * encryptDefault passes a resolved key and IV to encrypt.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.quavafen.callshow.TextResolver;

/**
 * 加解密工具类
 *
 */
public class CryptoUtils {

	private static CryptoUtils instance = null;

	private CryptoUtils() {
	}

	public static CryptoUtils getInstance() {
		// Created on the first call and reused afterwards; the class holds no state besides this
		// reference.
		if (null == instance) {
			instance = new CryptoUtils();
		}
		CryptoUtils instance = CryptoUtils.instance;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return instance;
	}

	/**
	 * 解密
	 *
	 * @param sSrc     解密前内容
	 * @param encoding 解密后内容的编码
	 * @param sKey     解密的密钥
	 * @param zeroIv   解密的IV值
	 * @return 解密后的实际内容，解密失败时返回null
	 */
	public String decrypt(String sSrc, String encoding, String sKey, String zeroIv) throws Exception {
		// Every Exception, such as a bad key length, a padding error or an unknown encoding, is
		// caught and becomes a null return. Callers must therefore check for null.
		try {
			// 创建并初始化密钥的规范
			byte[] raw = sKey.getBytes(TextResolver.resolveText(""));
			// The key string is used as raw bytes, so its byte length must suit the resolved
			// algorithm or init throws. Here the key bytes use a resolved charset name, while the
			// IV uses the platform default charset.
			SecretKeySpec aesKey = new SecretKeySpec(raw, TextResolver.resolveText(""));

			Cipher cipher = Cipher.getInstance(TextResolver.resolveText(""));

			// 用以前初始化的密钥规格和IV参数初始化Cipher对象
			cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(zeroIv.getBytes()));

			// 执行解密
			byte[] decoded = cipher.doFinal(new Decoder.Base64Decoder().decode(sSrc));
			String target = new String(decoded, encoding);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
			return target;
		} catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return null;
		}
	}

	/**
	 * 加密
	 *
	 * @param sSrc     加密前内容
	 * @param encoding 加密前内容的编码
	 * @param sKey     加密使用的密钥
	 * @param zeroIv   加密使用的IV值
	 * @return 加密后的内容
	 * @throws Exception 加密异常
	 */
	public String encrypt(String sSrc, String encoding, String sKey, String zeroIv) throws Exception {
		// Unlike decrypt, this method lets failures propagate to the caller as exceptions.
		Cipher cipher = Cipher.getInstance(TextResolver.resolveText(""));
		// The key bytes come from the platform default charset. Their length must match a key size
		// the resolved algorithm accepts.
		byte[] raw = sKey.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, TextResolver.resolveText(""));
		IvParameterSpec iv = new IvParameterSpec(zeroIv.getBytes());

		// 用以前初始化的密钥规格和IV参数初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

		// The caller's encoding turns the plaintext into bytes; an unknown name throws
		// UnsupportedEncodingException.
		byte[] encrypted = cipher.doFinal(sSrc.getBytes(encoding));

		// NO_WRAP keeps the Base64 text on one line. The bytes are read back as text in the same
		// encoding and then trimmed.
		String retAfterTrim = new String(Base64.encode(encrypted, Base64.NO_WRAP), encoding).trim();
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return retAfterTrim;
	}

	/**
	 * 加密
	 *
	 * @param data     待加密内容
	 * @param encoding 待加密内容的编码
	 * @param sKey     加密使用的密钥
	 * @param zeroIv   加密使用的IV值
	 * @return 加密后的十六进制形式的内容
	 * @throws Exception 加密异常
	 */
	public String encryptToHex(String data, String encoding, String sKey, String zeroIv) throws Exception {
		Cipher cipher = Cipher.getInstance(TextResolver.resolveText(""));
		byte[] raw = sKey.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, TextResolver.resolveText(""));
		IvParameterSpec iv = new IvParameterSpec(zeroIv.getBytes());

		// 用以前初始化的密钥规格和IV参数初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

		byte[] encrypted = cipher.doFinal(data.getBytes(encoding));
		// Same ciphertext as encrypt, but rendered as hex instead of Base64.
		String hex = HexUtils.bytesToHex(encrypted);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return hex;
	}

	/**
	 * 使用默认密钥和IV对内容进行加密
	 *
	 * @param sSrc     待加密内容
	 * @param encoding 待加密内容的编码，加密后内容与此编码一致
	 * @return 加密后的内容
	 * @throws Exception 加密异常
	 */
	public String encryptDefault(String sSrc, String encoding) throws Exception {
		// Delegates to encrypt, so it has the same exceptions and output format.
		String s = encrypt(sSrc, encoding, TextResolver.resolveText(""), TextResolver.resolveText(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
		return s;
	}

}
