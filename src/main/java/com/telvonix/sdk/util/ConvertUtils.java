/*
 * Turns a byte array into hexadecimal text, looking up each 4-bit half of a byte in a table of
 * sixteen upper-case digits.
 */
package com.telvonix.sdk.util;

/**
 * 转换工具
 */
public final class ConvertUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private ConvertUtils() {
    }

    /**
     * Upper-case hex; "" for null or empty input.
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Two characters per byte, so a 3-byte input gives 6 characters; an empty array gives "".
        char[] ret = new char[bytes.length << 1];
        for (int i = 0, j = 0; i < bytes.length; i++) {
            // The mask removes the sign bits: byte -1 widens to int 0xFFFFFFFF, >>> 4 gives
            // 0x0FFFFFFF, and & 0x0f leaves 15, which is 'F'.
            ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }
}
