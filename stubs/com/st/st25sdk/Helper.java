/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): the byte helper the tag
 * discovery calls.
 */
package com.st.st25sdk;

public class Helper {
    public static byte[] reverseByteArray(byte[] data) {
        byte[] reversed = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            reversed[i] = data[data.length - 1 - i];
        }
        return reversed;
    }
}
