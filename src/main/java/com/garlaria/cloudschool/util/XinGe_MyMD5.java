/*
 * Hashes a string's default-charset bytes with MD5 and returns the 16-byte digest as 32 lowercase
 * hex characters, or null if hashing throws.
 */
package com.garlaria.cloudschool.util;

import java.security.MessageDigest;

/**
 * 信鸽推送注册的签名：不加盐的 MD5
 */
public class XinGe_MyMD5 {
    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String MD5Encode(String encryptString) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messagedigest.digest(encryptString.getBytes());
            char[] chars = new char[bytes.length * 2];
            int k = 0;
            for (byte b : bytes) {
                // The byte widens to a sign-extended int, so the mask keeps the high nibble: 0xAB
                // becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA, masks to 0xA, giving 'a', then 'b'.
                chars[k++] = hexDigits[b >>> 4 & 0xf];
                chars[k++] = hexDigits[b & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }
}
