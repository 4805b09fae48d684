package com.github.ralmelia.spider;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The spider of a site whose texts travel AES/CBC/PKCS5Padding encrypted, in hex. The key and iv
 * are UTF-8 text of 16 bytes.
 */
public class AppSK {
    public static String encryptToHex(String plain, String key, String iv) {
        byte[] bytes = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), key, iv);
        // The width keeps two digits a byte: BigInteger drops leading zero bytes, so a cipher text
        // starting with 0x00 would lose them.
        return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
    }

    public static String decode(String hex, String key, String iv) {
        // Two hex digits a byte; with an odd length the last digit is left out.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(run(Cipher.DECRYPT_MODE, bytes, key, iv), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key must be 16, 24 or 32 UTF-8 bytes and the iv 16, else init throws.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // A wrong key or bad padding on decrypt also ends here, unchecked.
            throw new IllegalArgumentException(e);
        }
    }
}
