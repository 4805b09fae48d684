/*
 * Collects static wrappers that take a receiver and its arguments as Object, cast them to the type
 * needed, and make one call on a list, string, JSON array, cipher, pipe, dialog or helper object.
 * Most wrappers make that call only when a static value read from another class passes a sign
 * test; when the test fails they skip the call and return null, false or nothing. Apart from the
 * public seed field the class holds no state, and no method needs another to have run first. Two
 * standalone routines build strings from hex text or from a short array.
 */
package com.github.ralmelia.spider.merge;

import android.app.AlertDialog;
import android.util.Base64;

import com.github.ralmelia.parser.GuardedCasts;
import com.github.ralmelia.parser.GuardedAndroidCalls;
import com.github.ralmelia.parser.GuardState;
import com.github.ralmelia.parser.ConfigGate;
import com.github.ralmelia.spider.FlagHolderA;
import com.github.ralmelia.spider.StringFlags;
import com.github.ralmelia.spider.EntryFlags;
import com.github.ralmelia.spider.GateFlagK;
import com.github.ralmelia.spider.CollectionState;
import com.github.ralmelia.spider.ListState;

import java.io.ByteArrayOutputStream;
import java.nio.channels.Pipe;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectCastHelper {
    /**
     * Public and mutable; no method in this class reads it.
     */
    public static int seed = 0x24;

    /**
     * The gate is SystemUtilHelper.key(), which is 0x53 XOR AndroidHelper.salt, so the add happens
     * only while that salt is negative. A target that is not an ArrayList throws
     * ClassCastException, but only once the gate passes.
     */
    public static boolean addItem(Object target, Object item) {
        boolean addItem = false;
        if (SystemUtilHelper.key() < 0) {
            addItem = ((ArrayList) target).add(item);
        }
        return addItem;
    }

    /**
     * Returns whatever ListProcessor.setHeaders returns, or null without calling it when
     * NetIoHelper.flagValue() is zero or more.
     */
    public static ListProcessor applyHeaders(Object target, Object headers) {
        ListProcessor applyHeaders = null;
        if (NetIoHelper.flagValue() < 0) {
            applyHeaders = ((ListProcessor) target).setHeaders((Map) headers);
        }
        return applyHeaders;
    }

    /**
     * JSONArray.put returns the array it was called on, so a non-null result is target itself.
     */
    public static JSONArray putJson(Object target, Object item) {
        JSONArray putJson = null;
        if (GuardedCasts.flagValue() > 0) {
            putJson = ((JSONArray) target).put(item);
        }
        return putJson;
    }

    /**
     * Reads the map field of ArgInvoker directly rather than calling a method.
     */
    public static HashMap mapOf(Object target) {
        HashMap mapOf = null;
        if (GuardedAndroidCalls.contextFlag() > 0) {
            mapOf = ((ArgInvoker) target).map;
        }
        return mapOf;
    }

    public static String toUpper(Object target) {
        String toUpper = null;
        if (MiscDispatchUtil.check() > 0) {
            toUpper = ((String) target).toUpperCase();
        }
        return toUpper;
    }

    public static boolean isEmptyList(Object target) {
        boolean isEmptyList = false;
        if (ListCheckState.check() < 0) {
            isEmptyList = ((ArrayList) target).isEmpty();
        }
        return isEmptyList;
    }

    /**
     * The test is >= 0, so a flag of zero still builds the payload, unlike the strict tests in
     * most wrappers here.
     */
    public static Payload createPayload(Object target, Object param, Object extra) {
        Payload createPayload = null;
        if (StringFlags.flag() >= 0) {
            createPayload = PayloadFactory.create((String) target, (String) param, (Map) extra);
        }
        return createPayload;
    }

    public static Pipe.SourceChannel sourceOf(Object target) {
        Pipe.SourceChannel sourceOf = null;
        if (AndroidHelper.guardValueN() < 0) {
            sourceOf = ((Pipe) target).source();
        }
        return sourceOf;
    }

    /**
     * With UtilityHelpers.seed at 0 the result is 0xffffffba (-70); each bit set in seed flips the
     * matching bit.
     */
    public static int xorSeed() {
        // The result changes with UtilityHelpers.seed at call time, so it is not a constant.
        return 0xffffffba ^ UtilityHelpers.seed;
    }

    public static void putList(Object target, Object key, Object items) {
        if (EntryFlags.check() >= 0) {
            ((ArgInvoker) target).putList((String) key, (List) items);
        }
    }

    public static String copyDrive(Object target, Object id, boolean recursive, int depth) {
        String copyDrive = null;
        if (GuardState.check() <= 0) {
            copyDrive = ((DriveClient) target).copy((String) id, recursive, depth);
        }
        return copyDrive;
    }

    /**
     * Checked exceptions from Cipher.init pass straight through; when ConfigGate.check() is
     * positive the cipher is left untouched.
     */
    public static void initCipher(Object target, int opmode, Object key, Object iv) throws InvalidAlgorithmParameterException, InvalidKeyException {
        if (ConfigGate.check() <= 0) {
            ((Cipher) target).init(opmode, (Key) key, (AlgorithmParameterSpec) iv);
        }
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException once the gate passes.
     */
    public static Object getItem(Object target, int position) {
        Object getItem = null;
        if (HostState.check() > 0) {
            getItem = ((ArrayList) target).get(position);
        }
        return getItem;
    }

    /**
     * Has no gate; a null target throws NullPointerException.
     */
    public static int hashOf(Object target) {
        return target.hashCode();
    }

    public static boolean cacheContains(Object target, Object key) {
        boolean cacheContains = false;
        if (ListState.state() >= 0) {
            cacheContains = ((CacheHolder) target).has((String) key);
        }
        return cacheContains;
    }

    // Hex-decodes the input and XORs it with a randomly generated digit key.
    public static String decodeString(String str) {
        String decodeString = "";
        String str2 = "";
        // decodeString gathers the hex digits for 0 through 14 in order, so indexOf turns a digit
        // character into its value; str2 gets a random digit XOR i per step, written as decimal
        // text, so one step can add two characters (7 ^ 10 = 13 adds "13").
        for (int i = 0; i < 15; i++) {
            decodeString = new StringBuffer().append(decodeString).append(Integer.toHexString(i)).toString();
            str2 = new StringBuffer().append(str2).append((int) (Math.random() * 10.0d) ^ i).toString();
        }
        // The input is read two characters per byte; an odd length makes charAt(i2 + 1) throw
        // StringIndexOutOfBoundsException.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        int i2 = 0;
        while (i2 < str.length()) {
            // High digit shifted left four bits, OR low digit: "4a" gives (4 << 4) | 10 = 74.
            byteArrayOutputStream.write((decodeString.indexOf(str.charAt(i2)) << 4) | decodeString.indexOf(str.charAt(i2 + 1)));
            i2 += 2;
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = str2.length();
        int length2 = byteArray.length;
        // The decrement comes before the test, so the loop visits indexes length - 1 down to 1 and
        // leaves index 0 as decoded.
        while (true) {
            length2--;
            if (length2 <= 0) {
                break;
            }
            // The key repeats: byte n uses str2 character n % length.
            byteArray[length2] = (byte) (byteArray[length2] ^ str2.charAt(length2 % length));
        }
        for (int i3 = 0; i3 < byteArray.length; i3++) {
            byteArray[i3] = (byte) (byteArray[i3] ^ "".length());
        }
        // Bytes become text through the platform default charset.
        return new String(byteArray);
    }

    public static Object[] loadArgs(Object target, Object schema, Object args) {
        Object[] loadArgs = null;
        if (GateFlagK.guard() < 0) {
            loadArgs = ((CacheHolder) target).load((Map) schema, (HashMap) args);
        }
        return loadArgs;
    }

    public static Object[] argsOf(Object target, Object schema) {
        Object[] argsOf = null;
        if (ArgsGate.check() > 0) {
            argsOf = ((ArgInvoker) target).argsFor((Map) schema);
        }
        return argsOf;
    }

    /**
     * Reads len shorts from off, XORs each with key and keeps the low 16 bits as a char, e.g. 0x48
     * ^ 0x20 = 0x68; off + len beyond the array throws ArrayIndexOutOfBoundsException.
     */
    public static String shortsToString(short[] s, int off, int len, int key) {
        char[] cArr = new char[len];
        for (int i = 0; i < len; i++) {
            cArr[i] = (char) (s[off + i] ^ key);
        }
        return new String(cArr);
    }

    public static JSONObject defaultJson() {
        JSONObject defaultJson = null;
        if (GuardState.check() <= 0) {
            defaultJson = JsonSupplier.get();
        }
        return defaultJson;
    }

    /**
     * AlertDialog.Builder.show() creates and displays the dialog, so this must run on the UI
     * thread.
     */
    public static AlertDialog showDialog(Object target) {
        AlertDialog showDialog = null;
        if (MiscUtils.fileMask() <= 0) {
            showDialog = ((AlertDialog.Builder) target).show();
        }
        return showDialog;
    }

    /**
     * Accepts any AbstractList, not only an ArrayList as getItem does.
     */
    public static Object getFrom(Object target, int position) {
        Object getFrom = null;
        if (FlagHolderA.mark() < 0) {
            getFrom = ((AbstractList) target).get(position);
        }
        return getFrom;
    }

    /**
     * Base64.decode reads flags such as Base64.DEFAULT and throws IllegalArgumentException on
     * malformed input.
     */
    public static byte[] decodeBase64(Object data, int flags) {
        byte[] decodeBase64 = null;
        if (ConfigGate.check() < 0) {
            decodeBase64 = Base64.decode((byte[]) data, flags);
        }
        return decodeBase64;
    }

    public static boolean startsWithStr(Object target, Object prefix) {
        boolean startsWithStr = false;
        if (JsonGate.flagValue() < 0) {
            startsWithStr = ((String) target).startsWith((String) prefix);
        }
        return startsWithStr;
    }

    /**
     * Returns the next TextSource2 from the target, or null when CollectionState.check() is zero
     * or less.
     */
    public static TextSource2 nextSource(Object target) {
        TextSource2 nextSource = null;
        if (CollectionState.check() > 0) {
            nextSource = ((TextSource2) target).next();
        }
        return nextSource;
    }
}
