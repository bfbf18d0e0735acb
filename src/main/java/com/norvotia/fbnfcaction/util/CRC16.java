/*
 * Runs the reflected CRC-16 over bytes[0..len), starting from 0xFFFF and using polynomial 0xA001,
 * one bit per inner step. A len larger than bytes.length throws.
 */
package com.norvotia.fbnfcaction.util;

/**
 * CRC-16/MODBUS。getCRC 返回按发送顺序排列的校验值：gethi 为先发送的字节（CRC 低字节），
 * getlo 为后发送的字节（CRC 高字节）。例如 55 01 22 的 CRC 为 0x59E0，发送为 E0 59。
 */
public class CRC16 {

    public static short getCRC(byte[] bytes, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= bytes[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        // Swaps the two bytes: a final register of 0x1234 returns 0x3412, so gethi yields 0x34 and
        // getlo yields 0x12.
        return (short) ((crc & 0xff) << 8 | crc >> 8);
    }

    public static int gethi(short crc) {
        return (crc >> 8) & 0xff;
    }

    public static int getlo(short crc) {
        return crc & 0xff;
    }
}
