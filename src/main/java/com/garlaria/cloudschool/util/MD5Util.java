/*
 * Returns the lowercase hex MD5 of skey prepended to the input, or null if hashing fails.
 */
package com.garlaria.cloudschool.util;

import java.security.MessageDigest;

public class MD5Util {
    private static String skey = "YOUR_MD5_SALT";
    // 全局数组
    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String MD5Encode(String encryptString) {
        String sec = skey + encryptString;
        MessageDigest messagedigest;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under different charsets.
            messagedigest.update(sec.getBytes());
            byte[] bytes = messagedigest.digest();
            int j = bytes.length;
            char[] chars = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte b = bytes[i];
                // Each byte gives two hex digits, high nibble first; for example, byte 0xA3 gives
                // 'a' then '3', so 16 digest bytes make 32 characters.
                chars[k++] = hexDigits[b >>> 4 & 0xf];
                chars[k++] = hexDigits[b & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

}
