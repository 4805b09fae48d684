/*
 * Static wrappers, each of which casts its Object arguments to a concrete type and makes one
 * library or client call only when a flag method on another class passes a sign test. When the
 * test fails, the wrapper returns null, false, 0 or 0.0, or does nothing, so callers cannot tell a
 * failed gate from a genuine empty result. Wrappers around calls that throw checked exceptions
 * pass them through rethrow instead of declaring them. Two decoders are also here: unscramble
 * turns hex text into bytes and XORs them, and decodeChars XORs a slice of shorts into chars.
 */
package com.github.ralmelia.parser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.github.ralmelia.spider.AppMao;
import com.github.ralmelia.spider.GateFlagH;
import com.github.ralmelia.spider.GateFlagS;
import com.github.ralmelia.spider.StringFlags;
import com.github.ralmelia.spider.GateFlagL;
import com.github.ralmelia.spider.InvokeState;
import com.github.ralmelia.spider.GateFlagP;
import com.github.ralmelia.spider.merge.Evaluator;
import com.github.ralmelia.spider.merge.DriveClient;
import com.github.ralmelia.spider.merge.TextMatcher;
import com.github.ralmelia.spider.merge.CounterHolder;
import com.github.ralmelia.spider.merge.AndroidHelper;
import com.github.ralmelia.spider.merge.JsonGate;
import com.github.ralmelia.spider.merge.ObjectCasts;
import com.github.ralmelia.spider.merge.HostState;
import com.github.ralmelia.spider.merge.UtilityHelpers;
import com.github.ralmelia.spider.merge.ObjectCastHelper;
import com.github.ralmelia.spider.merge.SystemUtilHelper;
import com.github.ralmelia.spider.merge.DigitState;
import com.github.ralmelia.spider.merge.ArgInvoker;
import com.github.ralmelia.spider.merge.JsonParser;
import com.github.ralmelia.spider.merge.ProxyDispatchUtil;
import com.github.ralmelia.spider.ConnectionGate;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiscHelper {
    /**
     * The decodeChars parameter with the same name shadows this field, so that method never reads
     * it.
     */
    public static int offset = 22;

    // Builds a hex digit table and a random XOR key, then decodes hex pairs and XORs them with the key.
    public static String unscramble(String a) {
        // Each pass appends the hex digit of i to s1, covering 0 through 14. It also appends to s2
        // the decimal text of a random 0–9 value XORed with i. For example, a random 7 at i=12
        // gives 7^12=11, which adds two characters, so the length of s2 varies from run to run.
        String s1 = "";
        String s2 = "";
        for (int i = 0; i < 0xF; i++) {
            s1 += Integer.toHexString(i);
            s2 += (int) (Math.random() * 0xA) ^ i;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(a.length() / 2);
        while (a.length() > 0) {
            // The positions of two characters in s1 become the high and low nibble of one byte.
            // For example, 'a' (index 10) followed by '3' (index 3) gives 10<<4|3 = 163.
            stream.write(s1.indexOf(a.charAt(-2)) << 4 | s1.indexOf(a.charAt(-1)));
        }
        byte[] ba = stream.toByteArray();
        for (int i = 0, m = ba.length, n = s2.length(); i < m; i++) {
            // Each byte is XORed with the char code of s2, cycling through s2 by taking i modulo
            // its length.
            ba[i] ^= s2.charAt(i % n);
        }
        // The bytes are decoded with the platform default charset.
        return new String(ba);
    }

    /**
     * Opening a URL connection can throw IOException; rethrow passes it on unchecked.
     */
    public static URLConnection openConnection(Object urlObj) {
        try {
            URLConnection conn;
            if (ConnectionGate.gate() > 0) {
                conn = ((URL) urlObj).openConnection();
            } else {
                conn = null;
            }
            return conn;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void applyShareId(Object driveObj, Object shareIdObj) {
        // The share id is set only when the state is strictly negative; otherwise the call does
        // nothing.
        if (DialogState.state() < 0) {
            ((DriveClient) driveObj).setShareId((String) shareIdObj);
        }
    }

    public static String loadPrivateKey() {
        String k;
        // A non-negative flag returns the literal; a negative flag returns null.
        if (StringFlags.flag() >= 0) {
            k = "YOUR_PRIVATE_KEY";
        } else {
            k = null;
        }
        return k;
    }

    /**
     * The gate passes on zero or a positive value and yields the matcher's result for the given
     * text.
     */
    public static String matchText(Object patObj, Object sObj) {
        String g;
        if (GuardedAndroidCalls.contextFlag() >= 0) {
            g = ((TextMatcher) patObj).match((CharSequence) sObj);
        } else {
            g = null;
        }
        return g;
    }

    public static void writeBytes(Object osObj, Object bObj) {
        try {
            // This gate is strict, so a flag of zero also skips the write; write failures are
            // rethrown unchecked.
            if (StringFlags.flag() > 0) {
                ((OutputStream) osObj).write((byte[]) bObj);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static InputStream openInputStream(Object urlObj) {
        try {
            InputStream is;
            // A null return here means only that the gate failed, since a successful call either
            // yields a stream or throws.
            if (GateFlagL.guard() >= 0) {
                is = ((URLConnection) urlObj).getInputStream();
            } else {
                is = null;
            }
            return is;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String trimString(Object sObj) {
        String t;
        // A null result can only come from the gate, because trim never returns null.
        if (DialogState.state() < 0) {
            t = ((String) sObj).trim();
        } else {
            t = null;
        }
        return t;
    }

    public static int hashOf(Object objObj) {
        // There is no gate here, so a null argument throws NullPointerException.
        return objObj.hashCode();
    }

    public static boolean hasKey(Object mapObj, Object keyObj) {
        boolean has;
        // False is returned both when the key is absent and when the gate fails.
        if (ObjectCasts.flagValue() < 0) {
            has = ((Map) mapObj).containsKey(keyObj);
        } else {
            has = false;
        }
        return has;
    }

    public static JSONObject optObject(Object arrObj, int idx) {
        JSONObject o;
        if (GateFlagP.flag() < 0) {
            // optJSONObject itself yields null for an index out of range or a non-object element,
            // the same result as a failed gate.
            o = ((JSONArray) arrObj).optJSONObject(idx);
        } else {
            o = null;
        }
        return o;
    }

    public static void checkToken(Object driveObj) {
        if (HostState.check() > 0) {
            ((DriveClient) driveObj).checkAccessToken();
        }
    }

    public static Collection valuesOf(Object mapObj) {
        Collection vals;
        // The cast requires a LinkedHashMap, and values come in insertion order as a view backed
        // by the map.
        if (InvokeState.guardValueI() > 0) {
            vals = ((LinkedHashMap) mapObj).values();
        } else {
            vals = null;
        }
        return vals;
    }

    public static JsonParser parseJson(Object sObj) {
        JsonParser p;
        if (AndroidHelper.guardValueN() <= 0) {
            p = JsonParser.parse((String) sObj);
        } else {
            p = null;
        }
        return p;
    }

    public static int computeFlag() {
        // The result is zero only when flagBits equals 0x1f. For example, flagBits 0 gives 31, and
        // the gates below then fail.
        return 0x1f ^ StringFlags.flagBits;
    }

    public static HashMap getHeaders(Object driveObj) {
        HashMap h;
        if (computeFlag() <= 0) {
            h = ((DriveClient) driveObj).getHeader();
        } else {
            h = null;
        }
        return h;
    }

    /**
     * ClassNotFoundException is declared here rather than sent through rethrow.
     */
    public static Class loadClass(Object nameObj) throws ClassNotFoundException {
        Class cls;
        if (computeFlag() <= 0) {
            cls = Class.forName((String) nameObj);
        } else {
            cls = null;
        }
        return cls;
    }

    public static String readArgString(Object invokerObj) {
        String arg;
        if (UtilityHelpers.state() < 0) {
            arg = ((ArgInvoker) invokerObj).arg;
        } else {
            arg = null;
        }
        return arg;
    }

    public static StringBuffer reverseBuffer(Object sbObj) {
        StringBuffer r;
        if (ProxyDispatchUtil.gate() <= 0) {
            // StringBuffer.reverse changes the buffer in place and returns that same buffer.
            r = ((StringBuffer) sbObj).reverse();
        } else {
            r = null;
        }
        return r;
    }

    public static Context baseContext(Object wrapperObj) {
        Context ctx;
        if (DigitState.dispatchMask() >= 0) {
            ctx = ((ContextWrapper) wrapperObj).getBaseContext();
        } else {
            ctx = null;
        }
        return ctx;
    }

    public static String uploadForm(Object appObj, Object urlObj, Object mapObj) {
        String result;
        if (DialogState.state() < 0) {
            // The gate is strictly negative, the same test as trimString and applyShareId.
            result = ((AppMao) appObj).formUpload((String) urlObj, (Map) mapObj);
        } else {
            result = null;
        }
        return result;
    }

    public static String readLine(Object brObj) throws IOException {
        String line;
        if (GuardedQueries.xorConst() >= 0) {
            // Null is also the normal end-of-stream result, so callers cannot separate end of
            // input from a failed gate.
            line = ((BufferedReader) brObj).readLine();
        } else {
            line = null;
        }
        return line;
    }

    /**
     * False comes back both for a false evaluation and for a failed gate.
     */
    public static boolean evaluate(Object eObj) {
        boolean r;
        if (SystemUtilHelper.key() < 0) {
            r = ((Evaluator) eObj).evaluate();
        } else {
            r = false;
        }
        return r;
    }

    public static Object[] invokeWith(Object invokerObj, Object mapObj) {
        Object[] r;
        if (GateFlagS.flag() < 0) {
            r = ((ArgInvoker) invokerObj).argsFor((Map) mapObj);
        } else {
            r = null;
        }
        return r;
    }

    /**
     * The result lies in [0, 1) when the gate passes and is exactly 0.0 otherwise.
     */
    public static double randomValue() {
        double n;
        if (JsonGate.flagValue() < 0) {
            n = Math.random();
        } else {
            n = 0.0;
        }
        return n;
    }

    public static int countOf(Object cObj) {
        int n;
        if (GateFlagP.flag() <= 0) {
            n = ((CounterHolder) cObj).count;
        } else {
            n = 0;
        }
        return n;
    }

    public static StringBuilder appendDouble(Object sbObj, double v) {
        StringBuilder r;
        // On success this returns the same builder, so calls can be chained.
        if (GateFlagH.guardValueD() <= 0) {
            r = ((StringBuilder) sbObj).append(v);
        } else {
            r = null;
        }
        return r;
    }

    public static AlertDialog.Builder setNegativeAction(
            Object d, Object msgObj, Object listenerObj) {
        AlertDialog.Builder r;
        // The builder is returned for chaining; null breaks the chain if the gate fails.
        if (GuardedQueries.xorConst() >= 0) {
            r =
                    ((AlertDialog.Builder) d)
                            .setNegativeButton(
                                    (CharSequence) msgObj,
                                    (DialogInterface.OnClickListener) listenerObj);
        } else {
            r = null;
        }
        return r;
    }

    public static String joinText(Object sepObj, Object argsObj) {
        String j;
        // This gate needs a strictly positive value.
        if (ObjectCastHelper.xorSeed() > 0) {
            j = TextUtils.join((CharSequence) sepObj, (Object[]) argsObj);
        } else {
            j = null;
        }
        return j;
    }

    // XORs a slice of the array with the mask and returns it as text.
    public static String decodeChars(short[] arr, int offset, int len, int mask) {
        char[] cs = new char[len];
        for (int i = 0; i < len; i++) {
            cs[i] = (char) (arr[offset + i] ^ mask);
        }
        return new String(cs);
    }

    public static AlertDialog.Builder setDialogTitle(Object d, Object titleObj) {
        AlertDialog.Builder r;
        // The gate needs a strictly positive flag value.
        if (SeedConst.flagValue() > 0) {
            r = ((AlertDialog.Builder) d).setTitle((CharSequence) titleObj);
        } else {
            r = null;
        }
        return r;
    }

    public static String getDownloadLink(Object driveObj, Object fileIdObj) {
        String url;
        if (JsonGate.flagValue() < 0) {
            // The file id is passed to the drive client unchanged; a failed gate yields null.
            url = ((DriveClient) driveObj).getDownloadUrl((String) fileIdObj);
        } else {
            url = null;
        }
        return url;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
