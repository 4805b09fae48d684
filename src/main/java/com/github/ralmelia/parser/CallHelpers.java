/*
 * Gives callers one static wrapper per operation, each taking loosely typed Object arguments. It
 * casts them to a concrete type and makes one method or field call, but only when a static value
 * read from another class passes a sign test. When the test fails, the wrapper returns null or
 * false, or does nothing for void methods. No state is shared between wrappers. The exceptions are
 * decodeChars, unscramble, hash and flagMask, which compute their result directly without a gate.
 */
package com.github.ralmelia.parser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.ralmelia.spider.WoGG;
import com.github.ralmelia.spider.GateFlagE;
import com.github.ralmelia.spider.GateFlagF;
import com.github.ralmelia.spider.DigestGate;
import com.github.ralmelia.spider.StringFlags;
import com.github.ralmelia.spider.GateFlagK;
import com.github.ralmelia.spider.ListState;
import com.github.ralmelia.spider.merge.Evaluator;
import com.github.ralmelia.spider.merge.ParsedKey;
import com.github.ralmelia.spider.merge.CacheHolder;
import com.github.ralmelia.spider.merge.NetIoHelper;
import com.github.ralmelia.spider.merge.KeyGate;
import com.github.ralmelia.spider.merge.SystemUtilHelper;
import com.github.ralmelia.spider.merge.NodeGate;
import com.github.ralmelia.spider.merge.KeyParser;
import com.github.ralmelia.spider.merge.LinkNode;
import com.github.ralmelia.spider.merge.ArgInvoker;
import com.github.ralmelia.spider.merge.SerialSource;
import com.github.ralmelia.spider.merge.BytesCodec;
import com.github.ralmelia.spider.merge.TextSource2;
import com.github.ralmelia.spider.merge.MiscDispatchUtil;
import com.github.ralmelia.spider.merge.UtilityHelpers;
import com.github.ralmelia.spider.merge.ConverterZk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class CallHelpers {
    /**
     * A wrong type for any argument throws ClassCastException. When ListState.state() is negative
     * the view is silently not added, and the caller gets no signal.
     */
    public static void addView(Object obj, Object obj2, Object obj3) {
        if ((ListState.state() >= 0)) {
            ((ViewGroup) obj).addView((View) obj2, (ViewGroup.LayoutParams) obj3);
        }
    }

    public static String cacheKey(Object obj) {
        String result;
        // Returns null when UtilityHelpers.state() is positive, so a caller cannot tell a skipped
        // read from a CacheHolder whose key field is null.
        if ((UtilityHelpers.state() <= 0)) {
            return ((CacheHolder) obj).key;
        } else {
            result = null;
        }
        return result;
    }

    public static String cacheM(Object obj) {
        String result;
        // Reads the value field, not key, and uses a strict negative test, so a zero from
        // GateFlagK.guard() yields null here.
        if ((GateFlagK.guard() < 0)) {
            return ((CacheHolder) obj).value;
        } else {
            result = null;
        }
        return result;
    }

    public static Cipher cipher(Object obj) throws NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher result;
        // Any NoSuchAlgorithmException or NoSuchPaddingException from Cipher.getInstance reaches
        // the caller; obj is a transformation string such as "AES/CBC/PKCS5Padding".
        if ((CipherGate.state() >= 0)) {
            return Cipher.getInstance((String) obj);
        } else {
            result = null;
        }
        return result;
    }

    public static void consume(Object obj, Object obj2) {
        // Links obj to obj2 only when NodeGate.state() is strictly negative; both must be LinkNode
        // instances.
        if ((NodeGate.state() < 0)) {
            ((LinkNode) obj).link((LinkNode) obj2);
        }
    }

    public static String convert(Object obj, Object obj2) {
        String result;
        if ((DigestGate.flagValue() < 0)) {
            return ConverterZk.convert((String) obj, (String) obj2);
        } else {
            result = null;
        }
        return result;
    }

    public static StringBuilder appendInt(Object obj, int i) {
        StringBuilder result;
        // Returns the same builder so calls can be chained, but a negative GateFlagF.check()
        // yields null, and a chained call on it would throw NullPointerException.
        if ((GateFlagF.check() >= 0)) {
            return ((StringBuilder) obj).append(i);
        } else {
            result = null;
        }
        return result;
    }

    public static boolean evaluate(Object obj) {
        boolean result;
        // A false result is ambiguous: it comes either from evaluate() or from a negative
        // MiscDispatchUtil.check().
        if ((MiscDispatchUtil.check() >= 0)) {
            return ((Evaluator) obj).evaluate();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * This is the same XOR decoding as in ObjectCasts. It reads length shorts from offset and
     * XORs each with key.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // A length of 0 gives an empty string, and a negative length throws
        // NegativeArraySizeException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (key ^ data[offset + i]);
        }
        return new String(chars);
    }

    public static String fileText(Object obj) {
        String result;
        // Uses a strict positive test on the same MiscDispatchUtil.check() that evaluate tests
        // with >= 0, so a zero lets evaluate run while this returns null.
        if ((MiscDispatchUtil.check() > 0)) {
            return BytesCodec.readText((File) obj);
        } else {
            result = null;
        }
        return result;
    }

    public static void finish(Object obj) {
        // Finishes the Activity only when ConfigGate.check() is zero or negative.
        if ((ConfigGate.check() <= 0)) {
            ((Activity) obj).finish();
        }
    }

    public static String unscramble(String str) {
        String charTable = "";
        String randomVal = "";
        for (int i = 0; i < 15; i++) {
            charTable = charTable + Integer.toHexString(i);
            randomVal = randomVal + (((int) (Math.random() * 10.0d)) ^ i);
        }
        // Capacity is half the input length because every two hex characters produce one byte.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        int i2 = 0;
        while (i2 < str.length()) {
            // Reads one pair per step, high digit first: for "4a" that is (4 << 4) | 10 = 74. An
            // odd-length input throws StringIndexOutOfBoundsException at charAt(i2 + 1).
            byteArrayOutputStream.write((charTable.indexOf(str.charAt(i2)) << 4) | charTable.indexOf(str.charAt(i2 + 1)));
            i2 += 2;
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int i3 = 0;
        while (i3 < bytes.length) {
            // Each byte is XORed with the character of randomVal at the same index, wrapping with
            // modulo when the bytes outnumber its characters.
            bytes[i3] = (byte) (bytes[i3] ^ randomVal.charAt(i3 % randomVal.length()));
            i3++;
        }
        for (int i4 = 0; i4 < bytes.length; i4++) {
        }
        // Bytes are turned into text with the platform default charset.
        return new String(bytes);
    }

    public static ParsedKey parseKey(Object obj) {
        ParsedKey key;
        if ((KeyGate.state() < 0)) {
            key = KeyParser.parse((String) obj);
        } else {
            key = null;
        }
        return key;
    }

    /**
     * Has no gate; a null obj throws NullPointerException.
     */
    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int flagMask() {
        // Toggles the bits of GateFlagF.flag that are set in the fixed mask; XORing the result
        // with the same mask again restores the flag.
        return 0xffffffa7 ^ GateFlagF.flag;
    }

    public static String invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        String result;
        if ((UtilityHelpers.state() < 0)) {
            // obj4 is cast to a raw Map, so the types of its entries are not checked here.
            return ((ArgInvoker) obj).invoke((String) obj2, (String) obj3, (Map) obj4, (Boolean) obj5);
        } else {
            result = null;
        }
        return result;
    }

    public static boolean isLoopback(Object obj) throws SocketException {
        boolean result;
        // A SocketException from isLoopback propagates; a non-negative key yields false, the same
        // as a non-loopback interface.
        if ((SystemUtilHelper.key() < 0)) {
            return ((NetworkInterface) obj).isLoopback();
        } else {
            result = false;
        }
        return result;
    }

    public static void setValue(Object obj, Object obj2) {
        // Sets the value only when NetIoHelper.flagValue() is zero or negative.
        if ((NetIoHelper.flagValue() <= 0)) {
            ((Evaluator) obj).setValue((String) obj2);
        }
    }

    public static String longToString(long j) {
        String result;
        // Shares the SystemUtilHelper.key() gate with isLoopback, so both run or both fall back
        // together.
        if ((SystemUtilHelper.key() < 0)) {
            return Long.toString(j);
        } else {
            result = null;
        }
        return result;
    }

    public static int SEED = 78;

    public static String text(Object obj) {
        String result;
        if ((GateFlagE.state() <= 0)) {
            return ((TextSource2) obj).text();
        } else {
            result = null;
        }
        return result;
    }

    public static String toText(Object obj) {
        String result;
        if ((GateFlagE.state() < 0)) {
            // Calling toString on a String returns that same String, so this mainly casts obj and
            // returns it.
            return ((String) obj).toString();
        } else {
            result = null;
        }
        return result;
    }

    public static Double boxDouble(double d) {
        Double result;
        if ((GateFlagE.state() <= 0)) {
            // Autoboxes d into a Double; it returns null when GateFlagE.state() is positive.
            return d;
        } else {
            result = null;
        }
        return result;
    }

    public static SerialSource source(Object obj) {
        SerialSource next;
        if ((ListState.state() >= 0)) {
            // Returns whatever next() gives, which may itself be null, so a null here does not
            // show which branch was taken.
            next = ((SerialSource) obj).next();
        } else {
            next = null;
        }
        return next;
    }

    public static File woggCache(Object obj) {
        File woggCache;
        if ((StringFlags.flag() >= 0)) {
            // Returns the File that getWoggCache gives when StringFlags.flag() is non-negative.
            woggCache = ((WoGG) obj).getWoggCache();
        } else {
            woggCache = null;
        }
        return woggCache;
    }
}
