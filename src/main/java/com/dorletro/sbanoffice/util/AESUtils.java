/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, deriving both the secret
 * key and the IV from one text key. encode and decode share getKey for the key bytes, and each
 * builds the IV the same way from the key's first 16 characters. A string is therefore recovered
 * only when decode gets the same key that encode used. Failures are logged rather than thrown:
 * encode returns an empty string and decode returns null.
 */
package com.dorletro.sbanoffice.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String TAG = "AESUtils";

    /**
     * AES加密
     */
    public static String encode(String key, String strIn){
        try {
            SecretKeySpec skeySpec = getKey(key);
            byte[] clearText = strIn.getBytes("UTF8");

            // The IV is taken from the first 16 characters of the key
            final byte[] iv = new byte[16];
            Arrays.fill(iv, (byte) 0x00);
            // A key shorter than 16 characters makes substring throw, which the catch turns into
            // "". If those characters include multi-byte UTF-8 characters, tempbyte is longer than
            // 16 and only its first 16 bytes reach the IV.
            byte[] tempbyte = key.substring(0, 16).getBytes("UTF-8");
            System.arraycopy(tempbyte, 0, iv, 0, 16);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            // Encode bytes to base64 to get a string
            byte[] eb = cipher.doFinal(clearText);
            // Base64.DEFAULT wraps output lines and adds a trailing newline, which decode's
            // Base64.DEFAULT accepts.
            return Base64.encodeToString(eb, Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.e(TAG,"encode",e);
            return "";
        }
    }

    /**
     * AES解密
     */
    public static String decode(String key, String strOut){
        try {
            SecretKeySpec skeySpec = getKey(key);
            // Malformed Base64 throws here and ends in the null return below.
            byte[] encrypedPwdBytes = Base64.decode(strOut, Base64.DEFAULT);

            // The IV is taken from the first 16 characters of the key
            byte[] tempbyte = key.substring(0, 16).getBytes("UTF-8");
            final byte[] iv = new byte[16];
            Arrays.fill(iv, (byte) 0x00);
            System.arraycopy(tempbyte, 0, iv, 0, 16);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            // A wrong key or corrupted input usually fails the padding check here and also yields
            // null.
            byte[] result = cipher.doFinal(encrypedPwdBytes);
            return new String(result, "UTF8");
        } catch (Exception e) {
            LogUtils.e(TAG,"decode",e);
            return null;
        }
    }

    /**
     * 通过秘钥生成SecretKeySpec
     */
    private static SecretKeySpec getKey(String password) throws UnsupportedEncodingException {
        int keyLength = 256;
        // The key is always 32 bytes (AES-256), whatever the password length.
        byte[] keyBytes = new byte[keyLength / 8];
        // explicitly fill with zeros
        Arrays.fill(keyBytes, (byte) 0x0);

        byte[] passwordBytes = password.getBytes("UTF-8");

        // Copies at most 32 bytes. For example, "abc" gives 3 bytes followed by 29 zero bytes, and
        // a 40-byte password keeps only its first 32 bytes.
        int length = passwordBytes.length < keyBytes.length ? passwordBytes.length : keyBytes.length;
        System.arraycopy(passwordBytes, 0, keyBytes, 0, length);
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        return key;
    }
}
