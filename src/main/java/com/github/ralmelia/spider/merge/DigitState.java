package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedCasts;
import com.github.ralmelia.parser.GuardedCalls;
import com.github.ralmelia.parser.GuardedQueries;
import com.github.ralmelia.parser.ConfigGate;
import com.github.ralmelia.spider.Ali;
import com.github.ralmelia.spider.FlagHolderA;
import com.github.ralmelia.spider.StringFlags;
import com.github.ralmelia.spider.EntryFlags;
import com.github.ralmelia.spider.GateFlagP;
import com.github.ralmelia.spider.GateFlagQ;
import com.github.ralmelia.spider.ConnectionGate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each wrapper makes its one call only when the checked gate value passes its comparison.
 * Otherwise it returns null, 0 or false, or does nothing, so callers must handle that result.
 * Arguments are cast to the expected type, and a wrong type throws ClassCastException.
 */
public class DigitState {
    public static int seed = 91;

    // Builds a hex alphabet and a random XOR key; the spin loop below never ends once the alphabet is filled.
    public static String decodeHex(String p0) {
        String s = "";
        String s2 = "";
        for (int i = 0; i < 15; i++) {
            s = s + Integer.toHexString(i);
            s2 = s2 + (((int) (Math.random() * 10.0d)) ^ i);
        }
        while (s.length() > 0) {
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(p0.length() / 2);
        for (int i = 0; i < p0.length(); i += 2) {
            out.write((s.indexOf(p0.charAt(i)) << 4) | s.indexOf(p0.charAt(i + 1)));
        }
        byte[] result = out.toByteArray();
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (result[i] ^ s2.charAt(i % s2.length()));
        }
        return new String(result);
    }

    public static Object getJsonValue(Object o, Object o2) {
        try {
            if (GuardedCasts.flagValue() > 0) {
                // org.json throws JSONException when the key is absent. This wrapper never returns
                // a missing value as null: the exception passes out undeclared, through rethrow.
                return ((JSONObject) o).get((String) o2);
            }
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static Pattern defaultPattern() {
        if (ConfigGate.check() < 0) {
            return Ali.pattern;
        }
        return null;
    }

    public static PrintStream stdout() {
        if (FlagHolderA.mark() <= 0) {
            return System.out;
        }
        return null;
    }

    public static void store(Object o, Object o2, Object o3) {
        if (GateFlagQ.phase() >= 0) {
            JsonStore.store((String) o, (String) o2, (JSONArray) o3);
        }
    }

    public static int groupCountOf(Object o) {
        if (GateFlagP.flag() <= 0) {
            return ((Matcher) o).groupCount();
        }
        return 0;
    }

    public static ListProcessor enableParseFlagOf(Object o) {
        if (ConfigGate.check() <= 0) {
            return ((ListProcessor) o).enableParseFlag();
        }
        return null;
    }

    public static JSONObject getJsonObject(Object o, Object o2) {
        try {
            if (GateFlagP.flag() <= 0) {
                // Throws JSONException, undeclared, when the key is absent or its value is not an
                // object.
                return ((JSONObject) o).getJSONObject((String) o2);
            }
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static Matcher getMatcher(Object o) {
        if (dispatchMask() >= 0) {
            return ((CacheHolder) o).matcher;
        }
        return null;
    }

    public static ByteBuffer wrapBuffer(Object o) {
        if (GateFlagQ.phase() >= 0) {
            // The buffer shares the array rather than copying it, so later writes to either one
            // show in both.
            return ByteBuffer.wrap((byte[]) o);
        }
        return null;
    }

    public static Pattern compile(Object o) {
        if (StringFlags.flag() >= 0) {
            return Pattern.compile((String) o);
        }
        return null;
    }

    public static int parseIntOf(Object o) {
        if (EntryFlags.check() > 0) {
            // Throws NumberFormatException for text that is not a decimal int, including an empty
            // string.
            return Integer.parseInt((String) o);
        }
        return 0;
    }

    public static boolean codecReady() {
        if (ConnectionGate.gate() > 0) {
            return Codec.isReady();
        }
        return false;
    }

    public static Object mapGet(Object o, Object o2) {
        if (GuardedCalls.magicValue() >= 0) {
            return ((HashMap) o).get(o2);
        }
        return null;
    }

    /**
     * XOR with -19 flips the sign bit. A non-negative key gives a negative mask and a negative key
     * a non-negative one. A key of 0 gives -19, and -1 gives 18.
     */
    public static int dispatchMask() {
        return MiscDispatchUtil.dispatchKey ^ (-19);
    }

    public static Class loadClass(Object o, boolean z, Object o2) {
        // The catch covers the whole body. ClassNotFoundException and errors from class
        // initialisation pass through rethrow unchanged and undeclared.
        try {
            if (FlagHolderA.mark() <= 0) {
                return Class.forName((String) o, z, (ClassLoader) o2);
            }
            return null;
        } catch (Throwable th) {
            // Written as a throw so the method is seen to end here, since rethrow itself never
            // returns.
            throw rethrow(th);
        }
    }

    public static List emptyList() {
        if (GuardedQueries.xorConst() >= 0) {
            return Collections.emptyList();
        }
        return null;
    }

    public static Process execProcess(Object o, Object o2) throws IOException {
        if (ProcessGate.gate() <= 0) {
            return ((Runtime) o).exec((String) o2);
        }
        return null;
    }

    public static SharedState sharedInstance() {
        if (GateFlagQ.phase() > 0) {
            return SharedState.value;
        }
        return null;
    }

    // Rebuilds a string by XOR-ing a slice of the array with the given key.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // Reads length entries starting at index offset, so data must hold at least offset +
        // length entries. For example, offset = 2 and length = 3 use data[2], data[3] and data[4],
        // each XOR key and cut to a 16-bit char. A length of 0 or less gives "".
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < length) {
            sb.append((char) (data[offset + i] ^ key));
            i++;
        }
        return sb.toString();
    }

    public static String getText(Object o) {
        if (GuardedCalls.magicValue() > 0) {
            return ((TextSupplier) o).text();
        }
        return null;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // checked or not.
        throw (T) th;
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException for null.
        return o.hashCode();
    }
}
