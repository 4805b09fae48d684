/*
 * Provides static wrappers that cast Object arguments to Android, JDK and spider types and make
 * one call each, such as reading map entries, hashing bytes, reading context directories or
 * calling site methods. Most wrappers run their call only when a static value from another class
 * passes a sign test, and otherwise return null or false. Because each wrapper reads a different
 * gate, or the same gate with a different comparison, neighbouring wrappers can disagree on the
 * same value. closeStream and reflectField send any exception, checked ones included, through
 * rethrow, so callers see it unchecked. decodeChars, unscramble, hash and flagBits compute
 * directly.
 */
package com.github.ralmelia.parser;

import android.content.Context;
import android.os.Build;

import com.github.ralmelia.spider.AppTT;
import com.github.ralmelia.spider.Pan;
import com.github.ralmelia.spider.Quark;
import com.github.ralmelia.spider.WoGG;
import com.github.ralmelia.spider.FlagHolderA;
import com.github.ralmelia.spider.DriveGate;
import com.github.ralmelia.spider.GateFlagK;
import com.github.ralmelia.spider.InvokeState;
import com.github.ralmelia.spider.GateFlagP;
import com.github.ralmelia.spider.GateFlagQ;
import com.github.ralmelia.spider.CollectionState;
import com.github.ralmelia.spider.ListState;
import com.github.ralmelia.spider.merge.StringSource;
import com.github.ralmelia.spider.merge.FileGate;
import com.github.ralmelia.spider.merge.AndroidHelper;
import com.github.ralmelia.spider.merge.JsonGate;
import com.github.ralmelia.spider.merge.PicGate;
import com.github.ralmelia.spider.merge.DigitState;
import com.github.ralmelia.spider.merge.ArgInvoker;
import com.github.ralmelia.spider.merge.MapStringifier;
import com.github.ralmelia.spider.ConnectionGate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObjectCasts {
    public static File argFile(Object obj) {
        File result;
        if ((FileGate.state() <= 0)) {
            // Returns null when FileGate.state() is positive, whatever file the invoker holds.
            return ((ArgInvoker) obj).getFile();
        } else {
            result = null;
        }
        return result;
    }

    public static boolean asBoolean(Object obj) {
        boolean result;
        if ((FileFlags.lock() <= 0)) {
            // A null obj throws NullPointerException on unboxing when the gate passes.
            return ((Boolean) obj).booleanValue();
        } else {
            result = false;
        }
        return result;
    }

    public static void closeStream(Object obj) {
        try {
            // Closes only on a strictly positive ListState.state(); otherwise the stream stays
            // open and the caller must close it.
            if ((ListState.state() > 0)) {
                ((OutputStream) obj).close();
            }
        } catch (Throwable undeclared$) {
            // The throw keyword lets this compile as a statement that always exits, since rethrow
            // itself never returns normally.
            throw rethrow(undeclared$);
        }
    }

    /**
     * XORs length entries of data, starting at offset, with key, one char each. For
     * example, 0x66 ^ 7 gives 0x61, which is 'a'. A range that runs past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (key ^ data[offset + i]);
        }
        return new String(chars);
    }

    public static String detailContent(Object obj, Object obj2) {
        String result;
        if ((GuardedAndroidCalls.contextFlag() > 0)) {
            // Passes obj2 as a raw List, with no check of its element types.
            return ((Quark) obj).detailContent((List) obj2);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns null unless GateFlagP.flag() is negative. A null digest from this method is not the
     * same as an empty one.
     */
    public static byte[] digest(Object obj, Object obj2) {
        byte[] result;
        if ((GateFlagP.flag() < 0)) {
            // MessageDigest.digest(byte[]) feeds the input and then completes the hash, which
            // resets the digest for its next use.
            return ((MessageDigest) obj).digest((byte[]) obj2);
        } else {
            result = null;
        }
        return result;
    }

    public static Object entryKey(Object obj) {
        Object result;
        // Tests DriveGate, while entryValue tests CollectionState, so for one entry the key can
        // come back while the value is null, or the other way round.
        if ((DriveGate.guard() < 0)) {
            return ((Map.Entry) obj).getKey();
        } else {
            result = null;
        }
        return result;
    }

    public static Object entryValue(Object obj) {
        Object result;
        if ((CollectionState.check() > 0)) {
            return ((Map.Entry) obj).getValue();
        } else {
            result = null;
        }
        return result;
    }

    public static File filesDir(Object obj) {
        File result;
        // Shares GuardedAndroidCalls.contextFlag() with detailContent but also accepts zero, so a
        // zero flag returns the directory while detailContent returns null.
        if ((GuardedAndroidCalls.contextFlag() >= 0)) {
            return ((Context) obj).getFilesDir();
        } else {
            result = null;
        }
        return result;
    }

    public static String formUpload(Object obj, Object obj2, Object obj3) {
        String result;
        if ((GateFlagQ.phase() > 0)) {
            // Needs a strictly positive GateFlagQ.phase(); obj2 and obj3 must both be Strings or
            // null.
            return ((AppTT) obj).formUploadDetail((String) obj2, (String) obj3);
        } else {
            result = null;
        }
        return result;
    }

    public static int SEED = 56;

    public static void getSite(Object obj) {
        // Discards any result of getSite and runs it only when DigitState.dispatchMask() is
        // non-negative.
        if ((DigitState.dispatchMask() >= 0)) {
            ((WoGG) obj).getSite();
        }
    }

    public static String getPic(Object obj, Object obj2) {
        String result;
        if ((PicGate.state() < 0)) {
            // Calls getPic only when PicGate.state() is strictly negative; stringField tests the
            // same gate with <= 0, so a zero lets stringField read while this returns null.
            return ((WoGG) obj).getPic((String) obj2);
        } else {
            result = null;
        }
        return result;
    }

    public static int hash(Object obj) {
        // Has no gate; a null obj throws NullPointerException.
        return obj.hashCode();
    }

    public static int flagBits() {
        // XOR with 64 toggles only bit 6 of FlagHolderA.flag and leaves every other bit unchanged.
        return FlagHolderA.flag ^ 64;
    }

    public static boolean isSiteLocal(Object obj) {
        boolean result;
        if ((ListState.state() >= 0)) {
            // isSiteLocalAddress is true for private ranges such as 10.x.x.x, 172.16 to 172.31 and
            // 192.168.x.x.
            return ((InetAddress) obj).isSiteLocalAddress();
        } else {
            result = false;
        }
        return result;
    }

    public static Boolean panFlag() {
        Boolean result;
        if ((AndroidHelper.guardValueN() < 0)) {
            // Pan.flag is a Boolean and can itself be null, which cannot be told apart from a
            // failed gate.
            return Pan.flag;
        } else {
            result = null;
        }
        return result;
    }

    public static Field reflectField(Object obj, Object obj2) {
        try {
            Field result;
            if ((ConnectionGate.gate() > 0)) {
                // Class.getField finds public fields only, including inherited ones; a
                // NoSuchFieldException is rethrown unchecked by the catch below.
                return ((Class) obj).getField((String) obj2);
            } else {
                result = null;
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    public static Iterator iterator(Object obj) {
        Iterator result;
        if ((AndroidHelper.guardValueN() <= 0)) {
            // Shares AndroidHelper.guardValueN() with panFlag but also accepts zero.
            return ((Collection) obj).iterator();
        } else {
            result = null;
        }
        return result;
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable exc) throws T {
        // The cast to T is erased at runtime, so exc is thrown unchanged; the declared
        // RuntimeException return type is what lets callers write throw rethrow(...).
        throw (T) exc;
    }

    public static List toList(Object obj) {
        List result;
        if ((JsonGate.flagValue() <= 0)) {
            // Runs MapStringifier.toList only when JsonGate.flagValue() is zero or negative; obj
            // must be a Map.
            return MapStringifier.toList((Map) obj);
        } else {
            result = null;
        }
        return result;
    }

    public static String release() {
        String result;
        if ((InvokeState.guardValueI() > 0)) {
            // Build.VERSION.RELEASE is the user-visible Android version string, returned only for
            // a positive InvokeState.guardValueI().
            return Build.VERSION.RELEASE;
        } else {
            result = null;
        }
        return result;
    }

    public static String stringField(Object obj) {
        String result;
        if ((PicGate.state() <= 0)) {
            // Reads the public value field directly rather than through a method.
            return ((ArgInvoker) obj).value;
        } else {
            result = null;
        }
        return result;
    }

    public static String text(Object obj) {
        String result;
        if ((GateFlagK.guard() <= 0)) {
            return ((StringSource) obj).text();
        } else {
            result = null;
        }
        return result;
    }

    public static String unscramble(String s) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            key = key + (((int) (Math.random() * 10.0d)) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        int i2 = 0;
        while (i2 < s.length()) {
            // Turns each pair of hex characters into one byte, high digit first, the same way as
            // CallHelpers.unscramble; an odd-length input throws StringIndexOutOfBoundsException.
            baos.write((hex.indexOf(s.charAt(i2)) << 4) | hex.indexOf(s.charAt(i2 + 1)));
            i2 += 2;
        }
        byte[] b = baos.toByteArray();
        // Holds the byte count, which bounds the XOR loop below.
        int keyLen = b.length;
        int valLen = key.length();
        int index = 0;
        while (true) {
            int index2 = index;
            if (index2 >= keyLen) {
                break;
            }
            // Each byte is XORed with the key character at the same index, wrapping around through
            // modulo valLen.
            b[index2] = (byte) (b[index2] ^ key.charAt(index2 % valLen));
            index = index2 + 1;
        }
        int index22 = 0;
        while (true) {
            int index3 = index22;
            if (index3 < b.length) {
                index22 = index3 + 1;
            } else {
                // The bytes are decoded into text with the platform default charset.
                return new String(b);
            }
        }
    }
}
