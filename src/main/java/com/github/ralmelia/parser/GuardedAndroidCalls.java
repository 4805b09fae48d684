package com.github.ralmelia.parser;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.Window;
import android.widget.ImageView;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.DigestGate;
import com.github.ralmelia.spider.EntryFlags;
import com.github.ralmelia.spider.GateFlagK;
import com.github.ralmelia.spider.GateFlagL;
import com.github.ralmelia.spider.GateFlagQ;
import com.github.ralmelia.spider.CollectionState;
import com.github.ralmelia.spider.ListState;
import com.github.ralmelia.spider.merge.Flag;
import com.github.ralmelia.spider.merge.DriveClient;
import com.github.ralmelia.spider.merge.Payload;
import com.github.ralmelia.spider.merge.Codec;
import com.github.ralmelia.spider.merge.NetIoHelper;
import com.github.ralmelia.spider.merge.AndroidHelper;
import com.github.ralmelia.spider.merge.FlagSource;
import com.github.ralmelia.spider.merge.ObjectCasts;
import com.github.ralmelia.spider.merge.UtilityHelpers;
import com.github.ralmelia.spider.merge.RegexState;
import com.github.ralmelia.spider.merge.ArgInvoker;
import com.github.ralmelia.spider.merge.Resolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Array;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.regex.Matcher;

import org.json.JSONObject;

/**
 * Every wrapper follows one pattern: cast the arguments, check a gate's sign, then call. A failed
 * check gives null, false or 0, or skips the call.
 */
public class GuardedAndroidCalls {
    public static int bias = -31;

    /**
     * This is gated by contextFlag in this class, not by a helper's flag, and runs only when that
     * value is positive.
     */
    public static void setContext(Object a, Object b) { if (contextFlag() > 0) ((DriveClient) a).setContext((Context) b); }

    // Value that gates the wrapper methods of this class.
    public static int contextFlag() { return 0xffffffe0 ^ UtilityHelpers.seed; }

    /**
     * A negative size throws NegativeArraySizeException. A primitive class gives a primitive
     * array.
     */
    public static Object newArray(Object cls, int size) { return AndroidHelper.guardValueN() < 0 ? Array.newInstance((Class) cls, size) : null; }

    public static boolean check(Object o) { return CallHelpers.flagMask() < 0 ? ((Flag) o).isSet() : false; }

    /**
     * A closed gate returns false, not def, so the caller's default is ignored in that case.
     */
    public static boolean getBoolean(Object p, Object k, boolean def) { return CollectionState.check() >= 0 ? ((SharedPreferences) p).getBoolean((String) k, def) : false; }

    public static String playerContent(Object a, Object b, Object c) { return GateFlagK.guard() <= 0 ? ((DriveClient) a).playerContent((String[]) b, (String) c) : null; }

    public static Matcher matcherOf(Object o) { return RegexState.flagValue() < 0 ? ((ArgInvoker) o).matcher : null; }

    public static String lookup(Object o, Object k) { return GateFlagQ.phase() > 0 ? ((Resolver) o).resolve((String) k) : null; }

    public static boolean setJsonValue(Object a, Object b, Object c) { return ObjectCasts.flagValue() <= 0 ? Codec.put((JSONObject) a, (String) b, (String) c) : false; }

    public static void setRequestProperty(Object o, Object k, Object v) { if (DialogState.state() < 0) ((URLConnection) o).setRequestProperty((String) k, (String) v); }

    public static String textOf(Object o) { return ListState.state() >= 0 ? ((ArgInvoker) o).text : null; }

    public static String payloadText(Object o) { return CollectionState.check() > 0 ? ((Payload) o).text() : null; }

    public static String hashOf(Object o) { return GateFlagL.guard() >= 0 ? Codec.hash((String) o) : null; }

    public static int hashCodeOf(Object o) { return o.hashCode(); }

    /**
     * An unknown algorithm name throws NoSuchAlgorithmException undeclared, through rethrow.
     */
    public static MessageDigest messageDigest(Object algo) { try { return DigestGate.flagValue() < 0 ? MessageDigest.getInstance((String) algo) : null; } catch (Throwable t) { throw rethrow(t); } }

    /**
     * The returned set is a live view in insertion order. Removing from it removes from the map.
     */
    public static Set keySet(Object map) { return EntryFlags.check() >= 0 ? ((LinkedHashMap) map).keySet() : null; }

    public static void show(Object text) { if (AndroidHelper.guardValueN() <= 0) Init.show((String) text); }

    /**
     * The array is passed as the varargs list itself, so each element fills one format specifier.
     */
    public static String format(Object cls, Object arr) { return NetIoHelper.flagValue() < 0 ? String.format((String) cls, (Object[]) arr) : null; }

    public static Window window(Object o) { return ObjectCasts.flagValue() < 0 ? ((Dialog) o).getWindow() : null; }

    /**
     * listFiles also returns null when o is not a directory or cannot be read.
     */
    public static File[] listFiles(Object o) { return DigestGate.flagValue() < 0 ? ((File) o).listFiles() : null; }

    /**
     * This shifts later elements right. idx must be between 0 and size(), both included, or it
     * throws IndexOutOfBoundsException.
     */
    public static void arrayAdd(Object o, int idx, Object v) { if (UtilityHelpers.state() < 0) ((ArrayList) o).add(idx, v); }

    public static void setImage(Object o, Object bitmap) { if (SeedConst.flagValue() >= 0) ((ImageView) o).setImageBitmap((Bitmap) bitmap); }

    public static String decodeText(String in) {
        String k0 = ""; String k1 = ""; int i = 0;
        for (; i < 15; i++) { k0 += Integer.toHexString(i); k1 += (int) (Math.random() * 10) ^ i; }
        while (k0.length() > 0) { }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(in.length() / 2);
        int p = 0;
        // Each pair of characters forms one byte, with the first as the high nibble. For example,
        // "3a" gives 3 * 16 + 10 = 58. An odd-length input throws at charAt(p + 1).
        while (p < in.length()) { bos.write((k0.indexOf(in.charAt(p)) << 4) | (k0.indexOf(in.charAt(p + 1)))); p += 2; }
        byte[] data = bos.toByteArray();
        int len = data.length; int klen = k1.length();
        // The key repeats every klen bytes, so byte j is XORed with key char j % klen.
        for (int j = 0; j < len; j++) { data[j] = (byte) (data[j] ^ k1.charAt(j % klen)); }
        return new String(data);
    }

    /**
     * This has the same rule as decodeShorts in GuardedCasts: off + len must stay within arr, and
     * each char is the short XOR key.
     */
    public static String decodeShorts(short[] arr, int off, int len, int key) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) buf[i] = (char) (arr[off + i] ^ key);
        return new String(buf);
    }

    /**
     * JSONObject.keys gives the keys in the object's own iteration order.
     */
    public static Iterator keysIterator(Object o) { return NetIoHelper.flagValue() < 0 ? ((JSONObject) o).keys() : null; }

    public static Flag copyFlag(Object o) { return FlagSource.flagValue() <= 0 ? ((Flag) o).copy() : null; }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so checked exceptions leave without a throws clause.
        throw (T) thrown;
    }

}
