/*
 * Each public method here makes one call on its cast Object arguments only when a gate value read
 * from another class has the sign that method expects, and otherwise returns null, false or
 * nothing. The calls cover regex matching, string comparison and slicing, lock attempts,
 * channel-to-stream wrapping and setters on Cleaner. Gates are read fresh on every call, so the
 * same arguments can give different results. guardValueA derives a gate from SeedHolder.seed and
 * feeds matcherGroup. decodeShorts and decodeHexXor turn encoded data back into strings.
 */
package com.github.ralmelia.parser;

import android.text.TextUtils;

import com.github.ralmelia.spider.GateFlagH;
import com.github.ralmelia.spider.DriveGate;
import com.github.ralmelia.spider.GateFlagS;
import com.github.ralmelia.spider.EntryFlags;
import com.github.ralmelia.spider.GateFlagK;
import com.github.ralmelia.spider.InvokeState;
import com.github.ralmelia.spider.GateFlagQ;
import com.github.ralmelia.spider.merge.ParsedKey;
import com.github.ralmelia.spider.merge.CacheHolder;
import com.github.ralmelia.spider.merge.AndroidHelper;
import com.github.ralmelia.spider.merge.SystemUtilHelper;
import com.github.ralmelia.spider.merge.SeedHolder;
import com.github.ralmelia.spider.merge.StreamFlags;
import com.github.ralmelia.spider.merge.TextSupplier;
import com.github.ralmelia.spider.merge.StringTool;
import com.github.ralmelia.spider.merge.Cleaner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuardedCalls2 {
    public static int flagValue;

    /**
     * The match text is returned only when guardValueA() is zero or negative; Matcher.group()
     * throws IllegalStateException unless a find or matches call has already succeeded.
     */
    public static String matcherGroup(Object o) {
        return guardValueA() > 0 ? null : ((Matcher) o).group();
    }


    public static int hashCodeOf(Object o) {
        return o.hashCode();
    }


    // XORs a slice of the array with the key and returns it as a string.
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        // Each char is the short XORed with key, kept to 16 bits; for example 0x43 ^ 2 gives 0x41,
        // 'A'. offset plus length must stay inside data or the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            short value = data[offset + i];
            chars[i] = (char) (value ^ key);
        }
        return new String(chars);
    }


    public static String parsedKeyValue(Object o) {
        return GateFlagS.flag() > 0 ? null : ((ParsedKey) o).value();
    }


    public static List textSupplierList(Object o) {
        return GateFlagQ.phase() < 0 ? null : ((TextSupplier) o).list();
    }


    public static String joinText(Object o, Object o2) {
        // TextUtils.join puts o between the string forms of o2's elements, and it runs only when
        // guardValueD() is negative.
        return GateFlagH.guardValueD() >= 0 ? null : TextUtils.join((CharSequence) o, (Iterable) o2);
    }


    public static void cleanerAccept(Object o, Object o2) {
        if (ConfigGate.check() >= 0) return;
        ((Cleaner) o).setTypeName((String) o2);
    }


    public static Byte boxByte(byte b) {
        // Byte.valueOf returns a cached instance for every byte value, so equal bytes give the
        // same Byte object.
        return GuardedCalls.magicValue() <= 0 ? null : Byte.valueOf(b);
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
            // Each pair of input chars becomes one byte, with the first char's position in
            // hexDigits as the high nibble. An odd-length input makes the second charAt throw
            // StringIndexOutOfBoundsException.
            byteArrayOutputStream.write(hexDigits.indexOf(str.charAt(i2)) << 4 | hexDigits.indexOf(str.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        for (int i3 = 0; i3 < length; i3++) {
            // i3 % keyLength repeats the key from its start once the data is longer than it.
            byteArray[i3] = (byte) (byteArray[i3] ^ keyDigits.charAt(i3 % keyLength));
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(byteArray);
    }


    public static boolean stringEquals(Object o, Object obj) {
        // String.equals returns false for a null obj rather than throwing.
        return GateFlagK.guard() >= 0 ? false : ((String) o).equals(obj);
    }


    public static boolean tryLockOf(Object o) {
        // tryLock takes the lock without waiting. It also succeeds when the calling thread already
        // holds the lock, which raises the hold count, so each true result needs its own unlock.
        return GuardedCalls.magicValue() < 0 ? false : ((ReentrantLock) o).tryLock();
    }


    public static void stringToolAccept(Object obj) {
        if (InvokeState.guardValueI() <= 0) return;
        StringTool.accept((List) obj);
    }


    public static void cleanerApply(Object o, Object o2) {
        if (SystemUtilHelper.key() > 0) return;
        ((Cleaner) o).setVodYear((String) o2);
    }


    public static TextSupplier textSupplierQuery(Object o, Object obj) {
        return DriveGate.guard() >= 0 ? null : ((TextSupplier) o).query((String) obj);
    }

    public static int guardValueA() {
        // 114 fits in seven bits, so the XOR never changes the sign bit, and the result is
        // negative exactly when seed is. For example, a seed of -1 gives -115.
        return 114 ^ SeedHolder.seed;
    }

    public static InputStream toInputStream(Object o) {
        // Closing the returned stream also closes the wrapped channel.
        return StreamFlags.guardValueL() >= 0 ? null : Channels.newInputStream((ReadableByteChannel) o);
    }


    public static String toStringOf(Object o) {
        return EntryFlags.check() <= 0 ? null : o.toString();
    }


    public static String substringOf(Object o, int start, int end) {
        // end is exclusive, and substring throws IndexOutOfBoundsException if start is greater
        // than end or either index is outside the string.
        return GateFlagH.guardValueD() > 0 ? null : ((String) o).substring(start, end);
    }


    public static String cacheHolderText(Object obj) {
        return AndroidHelper.guardValueN() >= 0 ? null : ((CacheHolder) obj).text;
    }


    public static Matcher patternMatcher(Object pattern, Object cs) {
        // The order is inverted here: the matcher is built when guard() is negative and null is
        // returned otherwise.
        return GateFlagK.guard() < 0 ? ((Pattern) pattern).matcher((CharSequence) cs) : null;
    }


    public static StringBuilder reverseBuilder(Object o) {
        // reverse changes the builder in place and returns that same builder, keeping surrogate
        // pairs in their original order.
        return EntryFlags.check() < 0 ? null : ((StringBuilder) o).reverse();
    }

}
