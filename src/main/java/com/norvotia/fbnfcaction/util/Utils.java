/*
 * Converts numbers to and from big-endian bytes, and bytes to and from hex text. The readers take
 * an offset into a larger frame and read 2, 4 or 8 bytes from there; an offset that runs past the
 * end throws ArrayIndexOutOfBoundsException. The unsigned readers mask the signed result, and the
 * unsigned writers simply drop the high bits.
 */
package com.norvotia.fbnfcaction.util;

//字节转换工具类，统一为大端（高字节在前）
public class Utils {

    public static byte[] getBytesBig(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] getBytesBig(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] getBytesBig(float value) {
        return getBytesBig(Float.floatToIntBits(value));
    }

    /** 0 到 65535 的无符号数，写为 2 字节 */
    public static byte[] getBytesBigShortU(int value) {
        // Values above 65535 lose their high bits; 65534 becomes FF FE.
        return getBytesBig((short) value);
    }

    /** 0 到 4294967295 的无符号数，写为 4 字节 */
    public static byte[] getBytesIntBigU(long value) {
        // The cast keeps the low 32 bits, so 4294967294 becomes FF FF FF FE.
        return getBytesBig((int) value);
    }

    public static short getShortBig(byte[] bytes, int offset) {
        return (short) ((bytes[offset] & 0xff) << 8 | (bytes[offset + 1] & 0xff));
    }

    public static int getShortBigU(byte[] bytes, int offset) {
        // Masking turns the sign-extended short into the range 0 to 65535. For example, FF FE
        // reads as -2 from getShortBig and as 65534 here.
        return getShortBig(bytes, offset) & 0xffff;
    }

    public static int getIntBig(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16
                | (bytes[offset + 2] & 0xff) << 8 | (bytes[offset + 3] & 0xff);
    }

    public static long getIntBigU(byte[] bytes, int offset) {
        return getIntBig(bytes, offset) & 0xffffffffL;
    }

    public static float getFloatBig(byte[] bytes, int offset) {
        return Float.intBitsToFloat(getIntBig(bytes, offset));
    }

    public static double getDoubleBig(byte[] bytes, int offset) {
        // The low word goes through getIntBigU so that its sign bit does not spread into the high
        // 32 bits.
        return Double.longBitsToDouble((long) getIntBig(bytes, offset) << 32 | getIntBigU(bytes, offset + 4));
    }

    /** 字节数组转为大写十六进制字符串，如 {0x0A, 0xFF} 为 "0AFF" */
    public static String getHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** 十六进制字符串转为字节数组，getHexString 的逆运算 */
    public static byte[] getBytes(String hex) {
        // An odd-length string ignores its last character, and a pair that is not hex throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static byte getByte(char c) {
        // Keeps only the low 8 bits of the char.
        return (byte) c;
    }
}
