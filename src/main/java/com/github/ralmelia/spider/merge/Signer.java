package com.github.ralmelia.spider.merge;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a text with a key by an HMAC algorithm, such as HmacSHA256, in lower-case hex.
 */
public class Signer {
    public static String sign(String text, String key, String algorithm) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            // The key is the UTF-8 bytes of the key text.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            byte[] signature = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Pads with zeros to two hex digits per byte, so a leading zero byte keeps its digits.
            // For example, HmacSHA256 gives 32 bytes and so 64 characters.
            return String.format("%0" + signature.length * 2 + "x", new BigInteger(1, signature));
        } catch (GeneralSecurityException e) {
            // An unknown algorithm name or an unusable key throws IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
