/*
 * Wraps single library and app calls behind gate checks. Most methods take their receiver and
 * arguments as Object, read an int from a gate class and compare it with zero, and only then cast
 * and make the one call; otherwise they return null or 0, or do nothing. The methods share no
 * state besides the public mask field, and none depends on another being called first. hashOf,
 * decodeShorts, unscramble and magicValue have no gate: decodeShorts XORs a short array into
 * chars, and unscramble turns hex text into bytes.
 */
package com.github.ralmelia.parser;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.github.ralmelia.spider.AppTT;
import com.github.ralmelia.spider.NanGua;
import com.github.ralmelia.spider.GateFlagE;
import com.github.ralmelia.spider.GateFlagF;
import com.github.ralmelia.spider.DigestGate;
import com.github.ralmelia.spider.GateFlagH;
import com.github.ralmelia.spider.DriveGate;
import com.github.ralmelia.spider.EntryFlags;
import com.github.ralmelia.spider.GateFlagK;
import com.github.ralmelia.spider.GateFlagL;
import com.github.ralmelia.spider.merge.ParserA1;
import com.github.ralmelia.spider.merge.DriveClient;
import com.github.ralmelia.spider.merge.ParsedKey;
import com.github.ralmelia.spider.merge.VersionInfo;
import com.github.ralmelia.spider.merge.CacheHolder;
import com.github.ralmelia.spider.merge.AndroidHelper;
import com.github.ralmelia.spider.merge.ObjectCasts;
import com.github.ralmelia.spider.merge.SystemUtilHelper;
import com.github.ralmelia.spider.merge.MapSizeGate;
import com.github.ralmelia.spider.merge.DigitState;
import com.github.ralmelia.spider.merge.ListGate;
import com.github.ralmelia.spider.merge.BytesCodec;
import com.github.ralmelia.spider.merge.TextSource2;
import com.github.ralmelia.spider.merge.CipherUtil;
import com.github.ralmelia.spider.merge.ByteSource;
import com.github.ralmelia.spider.merge.ConverterZk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuardedCalls {
    /**
     * Public and mutable, but no method in this class reads it.
     */
    public static int mask = -82;

    public static int sizeOf(Object m) {
        // The size comes back only when MapSizeGate.guard() is negative; any other gate value
        // gives 0, so 0 does not prove the map is empty. A non-AbstractMap argument throws
        // ClassCastException.
        if (MapSizeGate.guard() < 0) return ((AbstractMap) m).size();
        return 0;
    }

    public static Method declaredMethod(Object clazz, Object name, Object sig) throws NoSuchMethodException {
        // The lookup runs only for a positive context flag, otherwise null. sig must be a Class
        // array, or null for no parameters, and an absent method raises NoSuchMethodException.
        if (GuardedAndroidCalls.contextFlag() > 0) return ((Class) clazz).getDeclaredMethod((String) name, (Class[]) sig);
        return null;
    }

    public static void setAccessible(Object m, boolean accessible) {
        // A positive gate returns early, leaving the object's accessibility as it was.
        if (AndroidHelper.guardValueN() > 0) return;
        ((AccessibleObject) m).setAccessible(accessible);
    }

    public static AlertDialog.Builder neutralButton(Object b, Object label, Object listener) {
        if (DigestGate.flagValue() < 0) return ((AlertDialog.Builder) b).setNeutralButton((CharSequence) label, (DialogInterface.OnClickListener) listener);
        return null;
    }

    public static void digestUpdate(Object md, Object p) {
        // A positive gate skips the update, so these bytes never reach the digest.
        if (AndroidHelper.guardValueN() > 0) return;
        ((MessageDigest) md).update((byte[]) p);
    }

    public static Object[] pushProxy(Object dc, Object action) {
        if (SeedConst.flagValue() > 0) return ((DriveClient) dc).proxyPush((Map) action);
        return null;
    }

    public static File cacheFile(Object fc) {
        if (DriveGate.guard() < 0) return ((CacheHolder) fc).getFile();
        return null;
    }

    public static String randomNickname(int n) {
        String name = null;
        // The test is <= 0, so a gate of exactly zero still fetches a nickname; a positive gate
        // gives null.
        if (NicknameGate.guard() <= 0) name = AppTT.getRandomNickname(n);
        return name;
    }

    public static StackTraceElement[] stackTrace(Object thread) {
        StackTraceElement[] r = null;
        if (GateFlagF.check() >= 0) r = ((Thread) thread).getStackTrace();
        return r;
    }

    public static int hashOf(Object obj) {
        // With no gate here, a null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static int identityHash(Object obj) {
        int r = 0;
        if (IdentityGate.guard() >= 0) r = System.identityHashCode(obj);
        return r;
    }

    public static String bytesToString(Object src) {
        String text = null;
        if (SystemUtilHelper.key() < 0) text = BytesCodec.toText((byte[]) src);
        return text;
    }

    public static void putList(Object holder, Object key, Object list) {
        if (ListGate.guard() <= 0) ((CacheHolder) holder).putList((String) key, (List) list);
    }

    public static String convertV3(Object src) {
        String converted = null;
        if (DigitState.dispatchMask() >= 0) converted = ConverterZk.convert((String) src);
        return converted;
    }

    /**
     * Each char is p[off + i] XOR xor, cut to 16 bits: p[off] = 0x61 with xor = 3 gives 0x62, 'b'.
     * off + len must not exceed p.length, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] p, int off, int len, int xor) {
        char[] s = new char[len];
        int i = 0;
        while (i < len) {
            s[i] = (char) (p[off + i] ^ xor);
            i++;
        }
        return new String(s);
    }

    public static ParsedKey parseKey(Object str) {
        ParsedKey key = null;
        if (SeedConst.flagValue() >= 0) key = ParserA1.parse((String) str);
        return key;
    }

    public static String textOf(Object s) {
        String n = null;
        if (ObjectCasts.flagValue() <= 0) n = ((TextSource2) s).text();
        return n;
    }

    public static byte readByte(Object s, int a, int n) {
        byte value = 0;
        if (GateFlagL.guard() > 0) value = ((ByteSource) s).readByte(a, n);
        return value;
    }

    public static String unscramble(String s) {
        int start = 0;
        String c = "";
        String xor = "";
        int digit = 0;
        // c becomes the hex digits 0 to e in order, so c.indexOf maps a digit char to its value.
        // xor gathers the decimal text of a random digit XOR the position, so it differs from call
        // to call.
        while (digit < 15) {
            c += Integer.toHexString(digit);
            xor += (int) (Math.random() * 10) ^ digit;
            digit++;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        int pos = 0;
        while (pos < s.length()) {
            // Each pair gives one byte, high digit first: "3a" yields (3 << 4) | 10 = 58.
            // charAt(pos + 1) is read unchecked, so s must have even length.
            stream.write((c.indexOf(s.charAt(pos)) << 4) | c.indexOf(s.charAt(pos + 1)));
            pos += 2;
        }
        byte[] byteArray = stream.toByteArray();
        String marker = "a";
        // marker is set back to "a" on every pass, so this loop does not exit
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        // Only as many leading bytes as marker has chars are XORed, cycling through xor by n %
        // length2.
        int length = marker.length();
        int length2 = xor.length();
        int n = 0;
        while (n < length) {
            byteArray[n] ^= xor.charAt(n % length2);
            ++n;
        }
        for (int i = start; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static String versionName() {
        String version = null;
        // The shared VersionInfo.version field is read only while DriveGate.guard() is negative.
        if (DriveGate.guard() < 0) version = VersionInfo.version;
        return version;
    }

    public static String cipher(Object data, Object key) {
        String result = null;
        // A positive GateFlagK gate returns null before any transform; only a zero or negative
        // gate reaches CipherUtil.
        if (GateFlagK.guard() > 0) return result;
        result = CipherUtil.transform((String) data, (String) key);
        return result;
    }

    public static int magicValue() {
        // EntryFlags.mask is read at each call, so the result follows any change to that field.
        return 0x65 ^ EntryFlags.mask;
    }

    public static HashMap cacheLookup(Object c, Object key) {
        HashMap map = null;
        // The cast and lookup run only when GateFlagE.state() is zero or negative.
        if (GateFlagE.state() <= 0) map = ((CacheHolder) c).bucketMap((String) key);
        return map;
    }

    public static String decodeText(Object data, Object charset) {
        String encoded = null;
        // The result is whatever NanGua.idjiami returns for this data and charset; a positive gate
        // gives null.
        if (GateFlagH.guardValueD() <= 0) encoded = NanGua.idjiami((String) data, (Charset) charset);
        return encoded;
    }

}
