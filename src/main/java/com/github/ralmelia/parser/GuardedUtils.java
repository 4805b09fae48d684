/*
 * Each public method calls one Android, JSON, collection or spider-type operation on its cast
 * arguments only when a gate value from another class has the expected sign, and otherwise returns
 * null, false, 0 or nothing. The operations include Cleaner setters, CacheHolder field reads,
 * JSONObject lookups, ArgInvoker map and argument building, thread start and UI calls. Gates are
 * read on every call, so the same input can give different results. guardValueB derives one gate
 * value from UtilityHelpers.seed. decodeShorts and decodeHexXor turn encoded data back into
 * strings.
 */
package com.github.ralmelia.parser;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.github.ralmelia.spider.AppTT;
import com.github.ralmelia.spider.Pan;
import com.github.ralmelia.spider.FlagHolderA;
import com.github.ralmelia.spider.DigestGate;
import com.github.ralmelia.spider.GateFlagH;
import com.github.ralmelia.spider.DriveGate;
import com.github.ralmelia.spider.StringFlags;
import com.github.ralmelia.spider.GateFlagK;
import com.github.ralmelia.spider.InvokeState;
import com.github.ralmelia.spider.CollectionState;
import com.github.ralmelia.spider.ListState;
import com.github.ralmelia.spider.merge.TextConverter;
import com.github.ralmelia.spider.merge.CacheHolder;
import com.github.ralmelia.spider.merge.NetIoHelper;
import com.github.ralmelia.spider.merge.AndroidHelper;
import com.github.ralmelia.spider.merge.BufferFlags;
import com.github.ralmelia.spider.merge.HostState;
import com.github.ralmelia.spider.merge.UtilityHelpers;
import com.github.ralmelia.spider.merge.ObjectCastHelper;
import com.github.ralmelia.spider.merge.TextFormatter;
import com.github.ralmelia.spider.merge.ArgInvoker;
import com.github.ralmelia.spider.merge.Cleaner;
import com.github.ralmelia.spider.merge.TextSource2;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuardedUtils {
    public static int guardOffset = -41;

    public static StringBuffer appendBuffer(Object o, Object o2) {
        // append changes the buffer in place and returns it. A null String is appended as the four
        // chars "null".
        return BufferFlags.guardValueO() > 0 ? null : ((StringBuffer) o).append((String) o2);
    }


    public static String convertText(Object o) {
        return NetIoHelper.flagValue() > 0 ? null : TextConverter.convert((String) o);
    }


    public static TextSource2 textSource2Of(Object obj) {
        return GuardedCasts.flagValue() <= 0 ? null : TextSource2.of((String) obj);
    }


    public static HashMap cacheHolderMap(Object obj) {
        // The field is read directly, so the caller gets the holder's own map, and changes to it
        // show up in the holder.
        return CallHelpers.flagMask() >= 0 ? null : ((CacheHolder) obj).map;
    }


    public static String formUpload(Object o, Object str) {
        return GuardedChecks.guardValueS() >= 0 ? null : ((AppTT) o).formUpload((String) str);
    }


    public static void startThread(Object o) {
        // The thread is started only when ListState.state() is positive. Starting the same Thread
        // twice throws IllegalThreadStateException.
        if (ListState.state() <= 0) return;
        ((Thread) o).start();
    }


    public static Boolean trueBoolean() {
        // This returns null rather than Boolean.FALSE when the gate is negative, so a caller that
        // unboxes the result gets a NullPointerException.
        return HostState.check() < 0 ? null : Boolean.TRUE;
    }


    // XORs a slice of the array with the key and returns it as a string.
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        // Slice positions run from offset to offset + length - 1. Each char keeps only the low 16
        // bits of the XOR, so a key above 0xFFFF acts like its low 16 bits.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            short value = data[offset + i];
            chars[i] = (char) (value ^ key);
        }
        return new String(chars);
    }


    public static JSONArray cacheHolderItems(Object obj) {
        return DriveGate.guard() >= 0 ? null : ((CacheHolder) obj).items;
    }


    public static boolean jsonHas(Object obj, Object obj2) {
        // has returns true even when the key maps to JSONObject.NULL.
        return FlagHolderA.mark() > 0 ? false : ((JSONObject) obj).has((String) obj2);
    }


    public static int sdkInt() {
        // While the gate is zero or positive this returns 0, which is below every real API level,
        // so version checks against it all fail.
        return AndroidHelper.guardValueN() >= 0 ? 0 : Build.VERSION.SDK_INT;
    }


    public static DialogInterface.OnDismissListener dismissListener() {
        return StringFlags.flag() <= 0 ? null : Pan.dismissInputQRCode();
    }


    public static int hashCodeOf(Object o) {
        // A null o throws NullPointerException, and nothing here gates this call.
        return o.hashCode();
    }


    public static void cacheHolderSetFlag(Object obj, boolean z) {
        if (CollectionState.check() <= 0) return;
        ((CacheHolder) obj).setFlag(z);
    }


    public static void setGravity(Object o, int i) {
        // Gravity constants are bit flags, so i may combine several of them with a bitwise OR.
        if (InvokeState.guardValueI() <= 0) return;
        ((TextView) o).setGravity(i);
    }


    public static boolean stringMatches(Object o, Object obj) {
        // matches needs the whole string to match the pattern and compiles the pattern on every
        // call. A malformed regex throws PatternSyntaxException.
        return FileFlags.lock() >= 0 ? false : ((String) o).matches((String) obj);
    }


    public static void cleanerHandle(Object o, Object o2) {
        if (GateFlagH.guardValueD() >= 0) return;
        ((Cleaner) o).setVodPlayUrl((String) o2);
    }


    public static List singletonListOf(Object o) {
        // The list is immutable, has exactly one element and accepts a null element.
        return CollectionState.check() < 0 ? null : Collections.singletonList(o);
    }


    public static int mapSize(Object obj) {
        // A gate of zero or below gives 0, which callers cannot tell apart from an empty map.
        return HostState.check() <= 0 ? 0 : ((Map) obj).size();
    }


    public static String concatStrings(Object o, Object str) {
        // concat throws NullPointerException for a null str, whereas the + operator would append
        // "null".
        return GuardedCasts.flagValue() < 0 ? null : ((String) o).concat((String) str);
    }


    public static HashMap argInvokerMap(Object o, Object str) {
        return FlagHolderA.mark() >= 0 ? null : ((ArgInvoker) o).mapFor((String) str);
    }

    // Hex-decodes the input and XORs it with a randomly built key; the spin loop below never exits.
    public static String decodeHexXor(String str) {
        String hexDigits = "";
        String keyDigits = hexDigits;
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (i ^ ((int) (Math.random() * 10)));
        }
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            // Each output byte combines two chars, with the first char's index in hexDigits
            // shifted into the high four bits, so the buffer's initial size of str.length() / 2
            // matches the byte count.
            byteArrayOutputStream.write(hexDigits.indexOf(str.charAt(i2)) << 4 | hexDigits.indexOf(str.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        for (int i3 = 0; i3 < length; i3++) {
            // Key chars are decimal digit characters, and the key is reused cyclically through i3
            // % keyLength.
            byteArray[i3] = (byte) (byteArray[i3] ^ keyDigits.charAt(i3 % keyLength));
        }
        return new String(byteArray);
    }

    public static int guardValueB() {
        // The result depends only on UtilityHelpers.seed, and callers use only its sign.
        return 13 ^ UtilityHelpers.seed;
    }

    public static Object[] invokeArgs(Object o, Object o2, Object obj) {
        // buildArgs gets o2 cast as a Map and obj cast as a HashMap, so a wrong type fails with
        // ClassCastException before the call.
        return ListState.state() <= 0 ? null : ((ArgInvoker) o).buildArgs((Map) o2, (HashMap) obj);
    }


    public static Looper mainLooper() {
        return GateFlagK.guard() >= 0 ? null : Looper.getMainLooper();
    }


    public static void nextBytes(Object o, Object o2) {
        // nextBytes fills every element of the given array in place. A positive gate skips the
        // call and leaves the array unchanged.
        if (AndroidHelper.guardValueN() > 0) return;
        ((Random) o).nextBytes((byte[]) o2);
    }


    public static void cleanerProcess(Object o, Object o2) {
        if (DigestGate.flagValue() >= 0) return;
        ((Cleaner) o).setVodContent((String) o2);
    }


    public static String formatWithLong(Object o, long j) {
        // The format call runs whenever xorSeed() is zero or positive, and null is returned only
        // for a negative value.
        return ObjectCastHelper.xorSeed() < 0 ? null : TextFormatter.format((String) o, j);
    }


    public static String optStringOf(Object o, Object o2) {
        // optString returns an empty string rather than null for a missing key, so a null result
        // here means only that the gate was closed.
        return StringFlags.flag() <= 0 ? null : ((JSONObject) o).optString((String) o2);
    }

}
