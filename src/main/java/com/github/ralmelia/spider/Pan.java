package com.github.ralmelia.spider;

import android.content.DialogInterface;

import java.util.Collections;

import org.json.JSONObject;

/**
 * The spider of drive shares: the Ali drive it reads through, and the messages of its sign-in.
 */
public class Pan {
    public Ali ali = new Ali();
    /**
     * True once the QR-code dialog has closed.
     */
    public static Boolean flag;

    /**
     * The listener of the QR-code dialog, which sets flag once the dialog closes.
     */
    public static DialogInterface.OnDismissListener dismissInputQRCode() {
        // Static, so a close is seen by every Pan.
        return dialog -> flag = true;
    }

    /**
     * The message that the drive has no room to save name.
     */
    public static JSONObject notEnoughSpace(String name) {
        return new JSONObject(Collections.singletonMap("msg", "Not enough space on the drive to save " + name));
    }

    /**
     * A key and its value, read from "key=value".
     */
    public static class KeyValueData {
        public final String key;
        public final String value;

        private KeyValueData(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Text without '=' is a key with an empty value.
         */
        public static KeyValueData keyValueData(String text) {
            // Limit 2 splits at the first '=' only: "a=b=c" gives key "a" and value "b=c".
            String[] parts = text.split("=", 2);
            // Both sides are trimmed; empty text gives an empty key and an empty value.
            return new KeyValueData(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "");
        }
    }
}
