/*
 * Static byte helpers: range validation that throws on bad offsets, rethrowing any Throwable
 * without declaring it, an unchecked byte-range compare, and byte-order swaps for int and short.
 */
package com.telvonix.sdk.codec;

import java.nio.charset.Charset;

final class ByteUtil {


    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Throws if {@code offset} and {@code byteCount} do not describe a range inside {@code size}. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing sets the sign bit if either value is negative, and subtracting avoids overflow.
        // For example, size=10 and offset=4 allow a byteCount up to 6 but not 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    public static void sneakyThrow(Throwable t) {
        // T is inferred as Error, an unchecked type, and the erased cast lets the original checked
        // Throwable propagate, so the next line is never reached.
        ByteUtil.<Error>throwSneaky(t);
        throw null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwSneaky(Throwable t) throws T {
        throw (T) t;
    }

    public static boolean rangeEquals(
            byte[] segmentBytes, int segmentPos, byte[] bytesBytes, int bytesOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (segmentBytes[i + segmentPos] != bytesBytes[i + bytesOffset]) return false;
        }
        return true;
    }

    /**
     * Returns the endian-swapped value of {@code i}.
     */
    public static int reverseIntBytes(int i) {
        // 0x12345678 becomes 0x78563412; >>> keeps the top byte from sign-extending.
        return (i & 0xff000000) >>> 24
                | (i & 0x00ff0000) >>> 8
                | (i & 0x0000ff00) << 8
                | (i & 0x000000ff) << 24;
    }

    /**
     * Returns the endian-swapped value of {@code s}.
     */
    public static short reverseShortBytes(short s) {
        // The mask stops sign extension, so (short)0xAB12 becomes 0x12AB.
        int i = s & 0xffff;
        return (short) ((i & 0xff00) >>> 8
                | (i & 0x00ff) << 8);
    }

}
