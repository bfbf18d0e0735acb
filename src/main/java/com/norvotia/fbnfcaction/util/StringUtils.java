/*
 * Provides an integer check and an encrypt/decrypt pair. crypto and deCrypto share the private
 * cipher builder, so the same key text always gives the same AES key on both sides.
 */
package com.norvotia.fbnfcaction.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

//字符串工具类
public class StringUtils {
    private static final int IV_LENGTH = 12;

    /** 可按 int 解析的整数文本时返回 true */
    public static boolean isInteger(String text) {
        // Integer.parseInt throws NumberFormatException for null, for decimals and for values
        // outside the int range. So "12" and "-3" give true, while "1.5" and "2147483648" give
        // false.
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 配置文件加密：AES/GCM，密钥由 key 的 SHA-256 得出，随机 IV 写在密文前，整体 Base64 编码。
     */
    public static String crypto(String text, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call makes the same text and key encrypt differently each time;
            // deCrypto reads the IV back from the first 12 bytes.
            new SecureRandom().nextBytes(iv);
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Layout before Base64 is a 12-byte IV, then the ciphertext with GCM's 16-byte tag
            // appended, so 5 UTF-8 bytes become 33.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** crypto 的逆运算；不是用该 key 加密的文本返回 "" */
    public static String deCrypto(String text, String key) {
        try {
            byte[] data = Base64.decode(text.trim(), Base64.NO_WRAP);
            byte[] iv = Arrays.copyOf(data, IV_LENGTH);
            // A wrong key fails the GCM tag check and throws. Input shorter than 12 bytes gives a
            // negative length and also throws. Both exceptions are caught, and the method returns
            // the empty result.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        // Keeps only the first 16 bytes of the SHA-256 digest, which makes an AES-128 key.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
