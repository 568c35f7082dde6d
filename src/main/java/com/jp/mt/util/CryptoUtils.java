/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as hex text. encrypt produces uppercase hex that decrypt accepts back, provided both
 * sides use the same charset and secret key.
 */
package com.jp.mt.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils {
    public static String decrypt(String message, String charset, String secretKey) throws Exception {
        byte[] bytesrc = hexToBytes(message);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(secretKey.getBytes(charset));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(desKeySpec);
        // The same key bytes also serve as the IV, and a DES IV must be 8 bytes, so secretKey has
        // to encode to exactly 8 bytes in charset or init throws.
        IvParameterSpec iv = new IvParameterSpec(secretKey.getBytes(charset));
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] retByte = cipher.doFinal(bytesrc);
        return new String(retByte, charset);
    }

    public static String encrypt(String message, String charset, String secretKey) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(secretKey.getBytes(charset));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(secretKey.getBytes(charset));
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // PKCS5 padding rounds up to the next 8-byte block: a 5-byte message gives 8 bytes (16 hex
        // characters), and an 8-byte message gives 16 bytes.
        byte[] retByte = cipher.doFinal(message.getBytes(charset));

        String str = bytesToHex(retByte);
        return str.toUpperCase();
    }

    public static byte[] hexToBytes(String strHex) {
        // Each pair of characters becomes one byte, and an odd trailing character is ignored.
        // parseInt accepts either case, so "0aFF" gives 0x0A and 0xFF.
        int len = strHex.length() / 2;
        byte[] ret = new byte[len];
        for (int i = 0; i < len; i++) {
            int start = i * 2;
            ret[i] = (byte) Integer.parseInt(strHex.substring(start, start + 2), 16);
        }
        return ret;
    }

    public static String bytesToHex(byte[] b) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString gives
            // "ff" rather than "ffffffff".
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                // Pads single digits, so 0x0A becomes "0a" and every byte takes two characters, as
                // hexToBytes expects.
                hv = "0" + hv;
            }
            buf.append(hv);
        }
        return buf.toString();
    }
}
