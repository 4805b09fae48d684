/*
 * Gated wrappers of the same kind as GuardedCalls: each method checks an int from a gate class
 * against zero, then casts its Object arguments and calls a JDK, Android, org.json or app method;
 * otherwise it returns null, 0 or false, or skips the call. Methods whose call can raise checked
 * exceptions catch every Throwable and hand it to rethrow, so callers get the original exception
 * without a throws clause. No state is shared beyond the public mask field; decodeShorts and
 * unscramble rebuild strings from short arrays and hex text.
 */
package com.github.ralmelia.parser;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Pan;
import com.github.ralmelia.spider.Quark;
import com.github.ralmelia.spider.Zxzj;
import com.github.ralmelia.spider.GateFlagE;
import com.github.ralmelia.spider.GateFlagF;
import com.github.ralmelia.spider.DigestGate;
import com.github.ralmelia.spider.GateFlagS;
import com.github.ralmelia.spider.EntryFlags;
import com.github.ralmelia.spider.GateFlagK;
import com.github.ralmelia.spider.GateFlagL;
import com.github.ralmelia.spider.GateFlagP;
import com.github.ralmelia.spider.GateFlagQ;
import com.github.ralmelia.spider.merge.Flag;
import com.github.ralmelia.spider.merge.DriveClient;
import com.github.ralmelia.spider.merge.TextHolder;
import com.github.ralmelia.spider.merge.CacheHolder;
import com.github.ralmelia.spider.merge.NetIoHelper;
import com.github.ralmelia.spider.merge.HostState;
import com.github.ralmelia.spider.merge.JsonGate;
import com.github.ralmelia.spider.merge.ListGate;
import com.github.ralmelia.spider.merge.StringTool;
import com.github.ralmelia.spider.merge.KeyParser;
import com.github.ralmelia.spider.merge.MapStringifier;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.KeySpec;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GuardedQueries {
    public static int mask = -54;

    public static void closeChannel(Object c) {
        try {
            // Closes only when GateFlagK.guard() is negative; an IOException from close reaches
            // the caller unchanged.
            if (GateFlagK.guard() < 0) ((AbstractInterruptibleChannel) c).close();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static PrivateKey generatePrivate(Object factory, Object spec) {
        try {
            PrivateKey privateKey = null;
            // A zero or negative GateFlagL gate returns null before any key is built; an
            // InvalidKeySpecException from a bad spec passes through rethrow.
            if (GateFlagL.guard() <= 0) return privateKey;
            privateKey = ((KeyFactory) factory).generatePrivate((KeySpec) spec);
            return privateKey;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String unicodeToString(Object text) {
        String unicodeStr2String = null;
        if (ListGate.guard() <= 0) unicodeStr2String = Zxzj.unicodeStr2String((String) text);
        return unicodeStr2String;
    }

    /**
     * Same XOR rule as GuardedCalls.decodeShorts: p[off + i] = 0x41 with xor = 1 gives 'B'; len
     * must fit within p from off.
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

    public static String mapToString(Object map) {
        String text = null;
        if (EntryFlags.check() >= 0) text = MapStringifier.stringify((Map) map);
        return text;
    }

    public static int xorConst() {
        // GateFlagS.mask is read at each call, so the result tracks that field's current value.
        return 0x4b ^ GateFlagS.mask;
    }

    public static String decodeText(Object s) {
        String text = null;
        if (GateFlagQ.phase() > 0) text = StringTool.decode((String) s);
        return text;
    }

    public static Pattern pattern() {
        Pattern pattern = null;
        // The shared static Quark.pattern is returned, not a copy, and only for a negative
        // GateFlagP flag.
        if (GateFlagP.flag() < 0) pattern = Quark.pattern;
        return pattern;
    }

    public static Activity activity() {
        Activity activity = null;
        if (GateFlagE.state() < 0) activity = Init.getActivity();
        return activity;
    }

    public static Resources resources(Object context) {
        Resources resources = null;
        if (GateFlagP.flag() < 0) resources = ((Context) context).getResources();
        return resources;
    }

    public static HashMap cacheBucket(Object c, Object key) {
        HashMap b = null;
        if (GateFlagF.check() >= 0) b = ((CacheHolder) c).bucketMap((String) key);
        return b;
    }

    /**
     * Decodes hex pairs as GuardedCalls.unscramble does, but here every decoded byte is XORed with
     * a char of xor.
     */
    public static String unscramble(String s) {
        int start = 0;
        String c = "";
        String xor = "";
        int digit = 0;
        while (digit < 15) {
            c += Integer.toHexString(digit);
            xor += (int) (Math.random() * 10) ^ digit;
            digit++;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        int pos = 0;
        while (pos < s.length()) {
            // Pairs map high digit first, so "0c" becomes 12; s must have even length, since
            // charAt(pos + 1) is read unchecked.
            stream.write((c.indexOf(s.charAt(pos)) << 4) | c.indexOf(s.charAt(pos + 1)));
            pos += 2;
        }
        byte[] byteArray = stream.toByteArray();
        int length = byteArray.length;
        int length2 = xor.length();
        int n = 0;
        while (n < length) {
            // The key wraps by n % length2: when xor has 15 chars, byte 15 reuses char 0.
            byteArray[n] ^= xor.charAt(n % length2);
            ++n;
        }
        // the step always sets i to 1, so this only ends for fewer than two bytes
        for (int i = start; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static void flush(Object stream) {
        try {
            // Flushes only for a zero or negative GateFlagS flag; an IOException passes to the
            // caller unchanged.
            if (GateFlagS.flag() <= 0) ((DataOutputStream) stream).flush();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static int indexOf(Object str, int p) {
        int indexOf = 0;
        // A positive IndexGate gate gives the real index or -1; otherwise the result is 0, which
        // is also a valid index, so 0 alone cannot tell the cases apart.
        if (IndexGate.guard() > 0) indexOf = ((String) str).indexOf(p);
        return indexOf;
    }

    public static String holderText(Object holder) {
        String text = null;
        if (GateFlagQ.phase() >= 0) text = ((TextHolder) holder).text();
        return text;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String jsonString(Object j) {
        String string = null;
        if (JsonGate.flagValue() <= 0) string = ((JSONObject) j).toString();
        return string;
    }

    public static String lower(Object str) {
        String lowerCase = null;
        // toLowerCase() follows the default locale, so the result can differ between devices set
        // to different locales.
        if (NetIoHelper.flagValue() <= 0) lowerCase = ((String) str).toLowerCase();
        return lowerCase;
    }

    public static KeyParser parseKey(Object str) {
        KeyParser keyParser = null;
        if (GateFlagK.guard() < 0) keyParser = KeyParser.of((String) str);
        return keyParser;
    }

    public static Pan.KeyValueData keyValueData(Object str) {
        Pan.KeyValueData keyValueData = null;
        if (HostState.check() >= 0) keyValueData = Pan.KeyValueData.keyValueData((String) str);
        return keyValueData;
    }

    public static Flag unwrap(Object obj) {
        Flag unwrap = null;
        if (GuardedAndroidCalls.contextFlag() > 0) unwrap = ((Flag) obj).unwrap();
        return unwrap;
    }

    public static int sizeOf(Object c) {
        if (CallHelpers.flagMask() < 0) return ((AbstractCollection) c).size();
        return 0;
    }

    public static boolean removeItem(Object l, Object o) {
        boolean remove = false;
        // ArrayList.remove(Object) drops only the first element equal to o; false means no match
        // or a gate that is not negative.
        if (DigestGate.flagValue() < 0) remove = ((ArrayList) l).remove(o);
        return remove;
    }

    public static JSONObject videoPreviewPlayInfo(Object client, Object id) {
        JSONObject videoPreviewPlayInfo = null;
        // The client call runs only for a zero or negative PreviewGate gate; otherwise null comes
        // back with no request made.
        if (PreviewGate.guard() <= 0) videoPreviewPlayInfo = ((DriveClient) client).getVideoPreviewPlayInfo((String) id);
        return videoPreviewPlayInfo;
    }

    /**
     * The unchecked cast lets T be inferred as RuntimeException at each call site, so any
     * Throwable, checked or not, is thrown unchanged without a throws clause. It never returns;
     * the return type lets callers write throw rethrow(t) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
