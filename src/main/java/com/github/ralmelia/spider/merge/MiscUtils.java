/*
 * Holds static helpers that each cast their Object arguments to one concrete type and make one
 * call on it, but only when a flag check from another class passes. When the check fails they
 * return null, false or 0, or do nothing. Two helpers build strings locally: decodeChars XORs a
 * slice of a short array with a key, and decodeHex turns pairs of hex digits into bytes before an
 * XOR step. decodeWithKeys passes its strings to AppSK.decode.
 */
package com.github.ralmelia.spider.merge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.github.ralmelia.parser.DialogState;
import com.github.ralmelia.parser.GuardedCasts;
import com.github.ralmelia.parser.FileFlags;
import com.github.ralmelia.parser.GuardedQueries;
import com.github.ralmelia.parser.ObjectCasts;
import com.github.ralmelia.spider.AppSK;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.FlagHolderA;
import com.github.ralmelia.spider.DigestGate;
import com.github.ralmelia.spider.GateFlagS;
import com.github.ralmelia.spider.GateFlagL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.AbstractMap;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MiscUtils {
    public static int seed = 'A';

    public static File fileOf(Object o) {
        if (GuardedCasts.flagValue() >= 0) {
            // The gate is checked before the cast, so a failing gate returns null even for an
            // argument of the wrong type. When the gate passes, a non-ArgInvoker argument throws
            // ClassCastException.
            return ((ArgInvoker) o).getFile();
        }
        return null;
    }

    public static void executeTask(Object o) {
        // Unlike most gates here, this one runs only on a negative value; otherwise the task is
        // dropped without any signal to the caller.
        if (TaskGate.check() < 0) {
            Init.execute((Runnable) o);
        }
    }

    public static String textOf(Object o) {
        if (GuardedQueries.xorConst() >= 0) {
            return ((TextSource) o).text();
        }
        return null;
    }

    public static Iterator iteratorOf(Object o) {
        if (FlagHolderA.mark() < 0) {
            return ((List) o).iterator();
        }
        return null;
    }

    public static void applyMargins(Object o, int left, int top, int right, int bottom) {
        if (FileFlags.lock() <= 0) {
            ((ViewGroup.MarginLayoutParams) o).setMargins(left, top, right, bottom);
        }
    }

    public static boolean hasNextOf(Object o) {
        // Uses this class's own fileMask as its gate, so the result depends on FileFlags.fileKey.
        if (fileMask() < 0) {
            return ((Iterator) o).hasNext();
        }
        return false;
    }

    public static File fileFromPath(Object o) {
        if (GateFlagS.flag() <= 0) {
            return BytesCodec.toFile((String) o);
        }
        return null;
    }

    public static Object[] proxyMetadataOf(Object o, Object o2, Object o3) {
        if (SystemUtilHelper.key() <= 0) {
            return ((DriveClient) o).getProxyMetadata((Map) o2, (HashMap) o3);
        }
        return null;
    }

    public static void closeStream(Object o) throws IOException {
        if (StreamGate.check() <= 0) {
            ((InputStream) o).close();
        }
    }

    public static int fileMask() {
        // XOR with 4 flips only bit 2, so the sign of the result matches the sign of fileKey. For
        // example, fileKey 5 gives 1, 4 gives 0 and -1 gives -5.
        return FileFlags.fileKey ^ 4;
    }

    public static Evaluator evaluatorOf(Object o) {
        if (SystemUtilHelper.key() <= 0) {
            return ((DriveClient) o).evaluator;
        }
        return null;
    }

    public static Object putInMap(Object o, Object o2, Object o3) {
        if (DigitState.dispatchMask() > 0) {
            // Returns the value that put replaces, or null when the key was new, so a null return
            // can also come from a failing gate.
            return ((AbstractMap) o).put(o2, o3);
        }
        return null;
    }

    public static String labelOf(Object o) {
        if (DigestGate.flagValue() < 0) {
            return ((ArgInvoker) o).label();
        }
        return null;
    }

    public static String cleanString(Object o) {
        if (DigitState.dispatchMask() > 0) {
            return StringTool.clean((String) o);
        }
        return null;
    }

    public static void setOnDismiss(Object o, Object o2) {
        if (ObjectCasts.flagBits() > 0) {
            ((Dialog) o).setOnDismissListener((DialogInterface.OnDismissListener) o2);
        }
    }

    public static String absolutePathOf(Object o) {
        if (GateFlagL.guard() > 0) {
            return ((File) o).getAbsolutePath();
        }
        return null;
    }

    /**
     * Unlike the gated helpers, this always runs and throws NullPointerException on null.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static Enumeration inetAddressesOf(Object o) {
        if (FileFlags.lock() < 0) {
            return ((NetworkInterface) o).getInetAddresses();
        }
        return null;
    }

    // Rebuilds a string by XOR-ing a slice of the array with the given key.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // Reads length entries starting at offset, so data needs at least offset + length of
        // them. For example, offset = 0, length = 2 and key = 1 turn {66, 67} into "CB". A length
        // of 0 or less gives "".
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < length) {
            sb.append((char) (data[offset + i] ^ key));
            i++;
        }
        return sb.toString();
    }

    /**
     * Boxes only when the gate is negative. Long.valueOf may return a cached instance for small
     * values.
     */
    public static Long boxLong(long j) {
        if (SystemUtilHelper.key() < 0) {
            return Long.valueOf(j);
        }
        return null;
    }

    public static char[] charsOf(Object o) {
        if (DialogState.state() <= 0) {
            return ((String) o).toCharArray();
        }
        return null;
    }

    public static Method[] declaredMethodsOf(Object o) {
        // getDeclaredMethods lists the methods the class itself declares, private ones included,
        // but none that it inherits.
        if (HostState.check() > 0) {
            return ((Class) o).getDeclaredMethods();
        }
        return null;
    }

    // Returns an empty string for empty input; any decoded byte makes the XOR step index out of range.
    public static String decodeHex(String p0) {
        String s = "";
        String s2 = "";
        // s gets the digits for 0 through 14, 0123456789abcde, so any other character, such as f
        // or an uppercase digit, makes indexOf return -1.
        for (int i = 0; i < 15; i++) {
            s = s + Integer.toHexString(i);
            // Each of the 15 key entries is a random value from 0 to 9 XOR its index, appended as
            // decimal text, so s2 changes between calls. It can exceed 15 characters: i = 12 with
            // a random 3 gives 15, which adds two characters.
            s2 = s2 + (((int) (Math.random() * 10.0d)) ^ i);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(p0.length() / 2);
        for (int i2 = 0; i2 < p0.length(); i2 += 2) {
            // Reads the input two characters at a time, high digit first; for example, 1a gives (1
            // << 4) | 10 = 26. An odd length makes charAt(i2 + 1) throw
            // StringIndexOutOfBoundsException.
            byteArrayOutputStream.write((s.indexOf(p0.charAt(i2)) << 4) | s.indexOf(p0.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = s2.length();
        for (int i3 = 0; i3 < byteArray.length; i3++) {
            byteArray[length] = (byte) (byteArray[length] ^ s2.charAt(length2 % s2.length()));
        }
        return new String(byteArray);
    }

    public static String decodeWithKeys(Object o, Object o2, Object o3) {
        // Passes the three strings to AppSK.decode unchanged; any argument that is not a String
        // fails the cast.
        if (HostState.check() >= 0) {
            return AppSK.decode((String) o, (String) o2, (String) o3);
        }
        return null;
    }
}
