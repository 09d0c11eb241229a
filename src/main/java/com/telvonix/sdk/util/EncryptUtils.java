/*
 * Provides AES and MD5 helpers. encrypt and decrypt convert text to Base64 AES/ECB ciphertext and
 * back. The MD5 methods hash byte arrays, strings or files into raw digest bytes or a hex string
 * through ConvertUtils.
 */
package com.telvonix.sdk.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {
    private final static Charset utf8Charset = StandardCharsets.UTF_8;

    /**
     * Returns null for null or empty input, and when the algorithm is unavailable.
     */
    static byte[] digest(final byte[] data, final String algorithm) {
        if (data == null || data.length <= 0) return null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The key's UTF-8 bytes form the AES key, so it must be 16, 24 or 32 bytes. A bad key, bad
     * Base64 or bad padding is logged and yields "", the same result as decrypting empty text.
     */
    public static String decrypt(String val, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(utf8Charset), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decrypted = cipher.doFinal(EncodeUtils.base64Decode(val));
            return new String(decrypted, utf8Charset);
        } catch (Exception e) {
            TPFLog.e("TPF", e.getMessage());
        }
        return "";
    }

    /**
     * Follows the same key rules as decrypt and returns Base64 of the ciphertext, or "" on any
     * failure.
     */
    public static String encrypt(String val, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(utf8Charset), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encrypted = cipher.doFinal(val.getBytes(utf8Charset));
            return EncodeUtils.base64Encode2String(encrypted);
        } catch (Exception e) {
            TPFLog.e("TPF", e.getMessage());
        }
        return "";
    }

    public static byte[] encryptMD5(final byte[] data) {
        return digest(data, "MD5");
    }

    public static byte[] encryptMD5File(final File file) {
        if (file == null) return null;
        FileInputStream fis = null;
        byte[] buffer = new byte[256 * 1024];
        try {
            fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            DigestInputStream dis = new DigestInputStream(fis, md);
            // Each read passes the bytes through the digest, so the loop body is empty; the loop
            // ends when read reports end of stream.
            while (dis.read(buffer) > 0)
                ;
            return dis.getMessageDigest().digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // DigestInputStream wraps fis, so closing fis releases the file.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String encryptMD5File2String(final String filePath) {
        return encryptMD5File2String(TextUtils.isEmpty(filePath) ? null : new File(filePath));
    }

    public static String encryptMD5ToString(final String data) {
        // getBytes uses the platform default charset, not the UTF-8 field; null or empty input
        // returns "" without hashing.
        return data == null || data.length() == 0 ? "" : encryptMD5ToString(data.getBytes());
    }

    public static String encryptMD5File2String(final File file) {
        return ConvertUtils.bytes2HexString(encryptMD5File(file));
    }


    public static String encryptMD5ToString(final byte[] data) {
        return ConvertUtils.bytes2HexString(encryptMD5(data));
    }

}
