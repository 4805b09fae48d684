package com.github.ralmelia.spider.merge;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MD5 hashes, and JSON objects encoded and filled in.
 */
public class Codec {
    /**
     * True when this runtime has MD5, which hash needs.
     */
    public static boolean isReady() {
        try {
            // Only a probe; where this is false, hash throws IllegalStateException.
            MessageDigest.getInstance("MD5");
            return true;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    /**
     * An object holding, under name, the Base64 of the JSON text.
     */
    public static JSONObject encode(String name, JSONObject json) {
        // The JSON text goes to UTF-8 bytes before Base64.
        byte[] text = json.toString().getBytes(StandardCharsets.UTF_8);
        return new JSONObject(Collections.singletonMap(name, Base64.getEncoder().encodeToString(text)));
    }

    /**
     * Puts value under name; true when the name was not there before.
     */
    public static boolean put(JSONObject json, String name, String value) {
        // Checked before put, which replaces any old value.
        boolean added = !json.has(name);
        try {
            json.put(name, value);
        } catch (JSONException e) {
            // Rethrown unchecked so callers need no try.
            throw new IllegalArgumentException(e);
        }
        return added;
    }

    /**
     * The MD5 of the text's UTF-8 bytes, in 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The width keeps leading zeros: a digest starting with 0x0f would otherwise print 31
            // digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
