/*
 * Reads and writes fixed-width numbers at an offset in a byte array. Plain put and get methods use
 * little-endian order, with the byte at start least significant, and the Reverse variants use
 * big-endian. No method checks bounds, so start plus the width must fit the buffer. Float and
 * double travel as their IEEE-754 bit patterns.
 */
package com.zalvelio.sportwatch.ble.util;

/**
 * 数据转换与获取
 * 二个uint8_t  组成 一个uint16类型 int 反转报错
 */
@SuppressWarnings("unused")
public class ByteUtil {

    /**
     * Writes the low 16 bits of value and drops higher bits: 0x12345 gives {0x45, 0x23}.
     */
    public static void putIntTo2Byte(byte[] buffer, int value, int start) {
        buffer[start + 1] = (byte) (value >> 8 & 0xff);
        buffer[start + 0] = (byte) (value >> 0 & 0xff);
    }

    public static void putShort(byte[] buffer, short value, int start) {
        buffer[start + 1] = (byte) (value >> 8);
        buffer[start + 0] = (byte) (value >> 0);
    }

    /**
     * Big-endian counterpart of putShort: 0x1234 gives {0x12, 0x34}.
     */
    public static void putShortReverse(byte[] buffer, short value, int start) {
        buffer[start + 0] = (byte) (value >> 8);
        buffer[start + 1] = (byte) (value >> 0);
    }

    public static short getShort(byte[] buffer, int start) {
        // Signed result. The high byte keeps its sign through the shift, so {0xFF, 0xFF} gives -1.
        // The low byte is masked so its sign cannot spread over the high byte.
        return (short) ((buffer[start + 1] << 8) | (buffer[start + 0] & 0xff));
    }

    /**
     * Unsigned variant of getShort: {0xFF, 0xFF} gives 65535.
     */
    public static int getIntFrom2Byte(byte[] buffer, int start) {
        return (((buffer[start + 1]&0x000000FF) << 8) | (buffer[start + 0] & 0x000000FF)) & 0x0000FFFF;
    }

    public static short getShortReverse(byte[] buffer, int start) {
        return (short) ((buffer[start + 0] << 8) | (buffer[start + 1] & 0xff));
    }

    public static void putInt(byte[] buffer, int value, int start) {
        buffer[start + 3] = (byte) (value >> 24);
        buffer[start + 2] = (byte) (value >> 16);
        buffer[start + 1] = (byte) (value >> 8);
        buffer[start + 0] = (byte) (value >> 0);
    }

    public static void putIntReverse(byte[] buffer, int value, int start) {
        buffer[start + 0] = (byte) (value >> 24);
        buffer[start + 1] = (byte) (value >> 16);
        buffer[start + 2] = (byte) (value >> 8);
        buffer[start + 3] = (byte) (value >> 0);
    }

    /**
     * Signed little-endian int; each byte is masked before shifting so a negative byte cannot set
     * higher bits.
     */
    public static int getInt(byte[] buffer, int start) {
        return (((buffer[start + 3] & 0xff) << 24) | ((buffer[start + 2] & 0xff) << 16)
                | ((buffer[start + 1] & 0xff) << 8) | ((buffer[start + 0] & 0xff) << 0));
    }

    /**
     * Same bytes as getInt but returned unsigned, up to 4294967295. Only the top byte is widened
     * to long before its shift, which is enough because the other shifted values stay below 2^24.
     */
    public static long getIntLong(byte[] buffer, int start) {
        return (new Long((long) (buffer[start + 3] & 0xff) << 24)
                | new Long((buffer[start + 2] & 0xff) << 16)
                | new Long((buffer[start + 1] & 0xff) << 8) | new Long(
                (buffer[start + 0] & 0xff) << 0));
    }

    public static int getIntReverse(byte[] buffer, int start) {
        return (((buffer[start + 0] & 0xff) << 24) | ((buffer[start + 1] & 0xff) << 16)
                | ((buffer[start + 2] & 0xff) << 8) | ((buffer[start + 3] & 0xff) << 0));
    }

    /**
     * Big-endian unsigned counterpart of getIntLong: {0x80, 0, 0, 0} gives 2147483648.
     */
    public static long getIntReverseLong(byte[] buffer, int start) {
        return (((long) (buffer[start + 0] & 0xff) << 24)
                | ((buffer[start + 1] & 0xff) << 16)
                | ((buffer[start + 2] & 0xff) << 8) | ((buffer[start + 3] & 0xff) << 0));
    }

    public static void putLong(byte[] buffer, long value, int start) {
        buffer[start + 7] = (byte) (value >> 56);
        buffer[start + 6] = (byte) (value >> 48);
        buffer[start + 5] = (byte) (value >> 40);
        buffer[start + 4] = (byte) (value >> 32);
        buffer[start + 3] = (byte) (value >> 24);
        buffer[start + 2] = (byte) (value >> 16);
        buffer[start + 1] = (byte) (value >> 8);
        buffer[start + 0] = (byte) (value >> 0);
    }

    /**
     * Every byte is cast to long before shifting, since int shifts use only the low 5 bits of the
     * distance.
     */
    public static long getLong(byte[] buffer, int start) {
        return (((long) (buffer[start + 7] & 0xff) << 56)
                | ((long) (buffer[start + 6] & 0xff) << 48)
                | ((long) (buffer[start + 5] & 0xff) << 40)
                | ((long) (buffer[start + 4] & 0xff) << 32)
                | ((long) (buffer[start + 3] & 0xff) << 24)
                | ((long) (buffer[start + 2] & 0xff) << 16)
                | ((long) (buffer[start + 1] & 0xff) << 8) | (((long) (buffer[start + 0] & 0xff) << 0)));
    }

    /**
     * Writes a little-endian UTF-16 unit: 'A' gives {0x41, 0x00}.
     */
    public static void putChar(byte[] buffer, char value, int start) {
        int temp = value;
        for (int i = 0; i < 2; i++) {
            buffer[start + i] = new Integer(temp & 0xff).byteValue();
            temp = temp >> 8;
        }
    }

    public static char getChar(byte[] buffer, int start) {
        return (char) (((buffer[start + 1] & 0xff) << 8) | (buffer[start + 0] & 0xff));
    }

    /**
     * Stores the floatToIntBits pattern little-endian, with byteValue keeping the low 8 bits of
     * each shift: 1.0f (0x3F800000) gives {0x00, 0x00, 0x80, 0x3F}.
     */
    public static void putFloat(byte[] buffer, float value, int start) {
        int temp = Float.floatToIntBits(value);
        for (int i = 0; i < 4; i++) {
            buffer[start + i] = new Integer(temp).byteValue();
            temp = temp >> 8;
        }
    }

    public static float getFloat(byte[] buffer, int start) {
        // Because & binds tighter than |, each shifted byte is masked on its own, which removes
        // its sign extension above its slot. The last mask keeps all 32 bits, which is fine
        // because the top byte has nothing above it.
        int temp = (buffer[start + 0] & 0xff) | (buffer[start + 1] << 8)
                & 0xffff | (buffer[start + 2] << 16) & 0xffffff
                | (buffer[start + 3] << 24) & 0xffffffff;

        return Float.intBitsToFloat(temp);
    }

    public static void putDouble(byte[] buffer, double value, int start) {
        long temp = Double.doubleToLongBits(value);
        for (int i = 0; i < 8; i++) {
            buffer[start + i] = new Long(temp).byteValue();
            temp = temp >> 8;
        }
    }

    public static double getDouble(byte[] buffer, int start) {
        // Same masking scheme, widened to long for the eight bytes of the IEEE-754 pattern.
        long temp = (buffer[start + 0] & 0xffL) | ((long) buffer[start + 1] << 8)
                & 0xffffL | ((long) buffer[start + 2] << 16) & 0xffffffL
                | ((long) buffer[start + 3] << 24) & 0xffffffffL
                | ((long) buffer[start + 4] << 32) & 0xffffffffffL
                | ((long) buffer[start + 5] << 40) & 0xffffffffffffL
                | ((long) buffer[start + 6] << 48) & 0xffffffffffffffL
                | ((long) buffer[start + 7] << 56);
        return Double.longBitsToDouble(temp);
    }

    /**
     * Lowercase hex, two digits per byte, no separator: {0x0A, 0xFF} gives "0aff".
     */
    public static String getString(byte[] bs) {
        StringBuilder result = new StringBuilder("");
        int tempByte;
        for (int i = 0; i < bs.length; i++) {
            tempByte = bs[i] & 0xFF;
            String word = Integer.toHexString(tempByte);
            if (word.length() < 2) {
                result.append(0);
            }
            result.append(word);
        }
        return result.toString();
    }
}
