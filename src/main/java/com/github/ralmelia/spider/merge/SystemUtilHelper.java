/*
 * Applies the same guarded-cast pattern to reflection lookup, hashing, thread pools, host lookup,
 * preferences, URL encoding, signing and several helper classes: a wrapper casts its Object
 * arguments and makes its call only when a static check elsewhere passes, and otherwise returns
 * null, false or 0. key() is the gate for ObjectCastHelper.addItem, so AndroidHelper.salt decides
 * whether that add runs. resolveHost sends any failure through sneakyThrow so checked exceptions
 * leave without being declared. The two string routines follow the same steps as their namesakes
 * in ObjectCastHelper.
 */
package com.github.ralmelia.spider.merge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.github.ralmelia.parser.GuardedCasts;
import com.github.ralmelia.parser.FileFlags;
import com.github.ralmelia.parser.GuardedCalls;
import com.github.ralmelia.parser.GuardedQueries;
import com.github.ralmelia.parser.ObjectCasts;
import com.github.ralmelia.spider.AppSK;
import com.github.ralmelia.spider.Quark;
import com.github.ralmelia.spider.FlagHolderA;
import com.github.ralmelia.spider.GateFlagF;
import com.github.ralmelia.spider.DigestGate;
import com.github.ralmelia.spider.GateFlagH;
import com.github.ralmelia.spider.DriveGate;
import com.github.ralmelia.spider.EntryFlags;
import com.github.ralmelia.spider.InvokeState;
import com.github.ralmelia.spider.CollectionState;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemUtilHelper {
    /**
     * No method here reads it; ObjectCastHelper.xorSeed reads UtilityHelpers.seed instead.
     */
    public static int seed = 0x21;

    /**
     * Class.getMethod finds public methods, inherited ones included, and throws
     * NoSuchMethodException when none match the name and parameter types.
     */
    public static Method findMethod(Object target, Object name, Object types) throws NoSuchMethodException {
        Method findMethod = null;
        if (FileFlags.lock() <= 0) {
            findMethod = ((Class) target).getMethod((String) name, (Class[]) types);
        }
        return findMethod;
    }

    public static String encryptHex(Object plain, Object key, Object iv) {
        String encryptHex = null;
        if (GateFlagF.check() > 0) {
            encryptHex = AppSK.encryptToHex((String) plain, (String) key, (String) iv);
        }
        return encryptHex;
    }

    /**
     * Executors.newFixedThreadPool throws IllegalArgumentException when threads is zero or less;
     * the caller owns the pool and must shut it down.
     */
    public static ExecutorService newPool(int threads) {
        ExecutorService newPool = null;
        if (FlagHolderA.mark() < 0) {
            newPool = Executors.newFixedThreadPool(threads);
        }
        return newPool;
    }

    /**
     * InetAddress.getByName may query the network; on Android doing so on the main thread throws
     * NetworkOnMainThreadException.
     */
    public static InetAddress resolveHost(Object host) {
        InetAddress resolveHost = null;
        try {
            if (GateFlagH.guardValueD() < 0) {
                resolveHost = InetAddress.getByName((String) host);
            }
            return resolveHost;
        } catch (Throwable e) {
            // sneakyThrow throws before it returns; writing throw here lets the compiler treat
            // this branch as ending the method.
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the same builder the value was appended to.
     */
    public static StringBuilder appendTo(Object target, Object value) {
        StringBuilder appendTo = null;
        if (GateFlagF.check() >= 0) {
            appendTo = ((StringBuilder) target).append(value);
        }
        return appendTo;
    }

    public static String labelOf(Object target) {
        String labelOf = null;
        if (ObjectCasts.flagBits() >= 0) {
            labelOf = ((ArgInvoker) target).label();
        }
        return labelOf;
    }

    /**
     * MessageDigest.digest() resets the digest afterwards, so a second call hashes empty input.
     */
    public static byte[] digestBytes(Object target) {
        byte[] digestBytes = null;
        if (InvokeState.guardValueI() >= 0) {
            digestBytes = ((MessageDigest) target).digest();
        }
        return digestBytes;
    }

    public static HashMap paramsOf(Object target, Object token, Object extra, Object key) {
        HashMap paramsOf = null;
        if (MiscDispatchUtil.check() > 0) {
            paramsOf = ParamsHelper.build((String) target, (String) token, (String) extra, (String) key);
        }
        return paramsOf;
    }

    /**
     * Reads the value field of CounterHolder directly.
     */
    public static String counterValue(Object target) {
        String counterValue = null;
        if (ListCheckState.check() <= 0) {
            counterValue = ((CounterHolder) target).value;
        }
        return counterValue;
    }

    public static Date timeOf(Object target) {
        Date timeOf = null;
        if (AndroidHelper.guardValueN() <= 0) {
            timeOf = ((Calendar) target).getTime();
        }
        return timeOf;
    }

    public static boolean listContains(Object target, Object element) {
        boolean listContains = false;
        if (GuardedCasts.flagValue() >= 0) {
            listContains = ((ArrayList) target).contains(element);
        }
        return listContains;
    }

    /**
     * Returns nothing, so the caller cannot see whether the report was sent.
     */
    public static void sendReport(Object tag, Object event, Object name, Object value, Object items) {
        if (DigestGate.flagValue() < 0) {
            Reporter.send((String) tag, (String) event, (String) name, (String) value, (JSONArray) items);
        }
    }

    public static HashMap buildParamMap(Object target, Object key) {
        HashMap buildParamMap = null;
        if (NetIoHelper.flagValue() <= 0) {
            buildParamMap = ParamBuilder.build((String) target, (String) key);
        }
        return buildParamMap;
    }

    // Hex-decodes the input and XORs it with a randomly generated digit key.
    public static String decodeString(String str) {
        String decodeString = "";
        String str2 = "";
        for (int i = 0; i < 15; i++) {
            decodeString = new StringBuffer().append(decodeString).append(Integer.toHexString(i)).toString();
            str2 = new StringBuffer().append(str2).append((int) (Math.random() * 10.0d) ^ i).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        int i2 = 0;
        while (i2 < str.length()) {
            byteArrayOutputStream.write((decodeString.indexOf(str.charAt(i2)) << 4) | decodeString.indexOf(str.charAt(i2 + 1)));
            i2 += 2;
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = str2.length();
        int length2 = byteArray.length;
        while (true) {
            length2--;
            if (length2 <= 0) {
                break;
            }
            byteArray[length2] = (byte) (byteArray[length2] ^ str2.charAt(length2 % length));
        }
        for (int i3 = 0; i3 < byteArray.length; i3++) {
            byteArray[i3] = (byte) (byteArray[i3] ^ "".length());
        }
        return new String(byteArray);
    }

    public static int hashOf(Object target) {
        return target.hashCode();
    }

    /**
     * commit() writes synchronously and returns whether the write succeeded; false also means the
     * gate skipped the write.
     */
    public static boolean commitEditor(Object target) {
        boolean commitEditor = false;
        if (DriveGate.guard() < 0) {
            commitEditor = ((SharedPreferences.Editor) target).commit();
        }
        return commitEditor;
    }

    /**
     * The one-argument URLEncoder.encode uses the platform default charset and turns spaces into
     * '+'.
     */
    public static String urlEncode(Object target) {
        String urlEncode = null;
        if (CollectionState.check() > 0) {
            urlEncode = URLEncoder.encode((String) target);
        }
        return urlEncode;
    }

    public static JSONObject encodeJson(Object target, Object json) {
        JSONObject encodeJson = null;
        if (GuardedCalls.magicValue() > 0) {
            encodeJson = Codec.encode((String) target, (JSONObject) json);
        }
        return encodeJson;
    }

    /**
     * Build.BRAND is the device's brand string, or null when EntryFlags.check() is negative.
     */
    public static String brand() {
        String str = null;
        if (EntryFlags.check() >= 0) {
            str = Build.BRAND;
        }
        return str;
    }

    public static String buildClassesAndList(Object classes, Object list) {
        String ofClassesAndList = null;
        if (UtilityHelpers.state() <= 0) {
            ofClassesAndList = ListProcessor.ofClassesAndList((List) classes, (List) list);
        }
        return ofClassesAndList;
    }

    public static String keyOf(Object target) {
        String keyOf = null;
        if (EntryFlags.check() > 0) {
            keyOf = ((CacheHolder) target).key;
        }
        return keyOf;
    }

    public static String tokenOf(Object target) {
        String tokenOf = null;
        if (GuardedCasts.flagValue() >= 0) {
            tokenOf = ((TokenSource) target).token();
        }
        return tokenOf;
    }

    /**
     * Passes an Android Context and a string to Quark.init only when EntryFlags.check() is
     * strictly positive.
     */
    public static void initQuark(Object target, Object context, Object ext) {
        if (EntryFlags.check() > 0) {
            ((Quark) target).init((Context) context, (String) ext);
        }
    }

    public static String signWith(Object text, Object key, Object algorithm) {
        String signWith = null;
        if (GuardedCasts.flagValue() >= 0) {
            signWith = Signer.sign((String) text, (String) key, (String) algorithm);
        }
        return signWith;
    }

    public static String resolveFrom(Object target) {
        String resolveFrom = null;
        if (GuardedQueries.xorConst() > 0) {
            resolveFrom = JsonSupplier.resolve((String) target);
        }
        return resolveFrom;
    }

    /**
     * Same as ObjectCastHelper.shortsToString; a negative len throws NegativeArraySizeException.
     */
    public static String shortsToString(short[] s, int off, int len, int key) {
        char[] cArr = new char[len];
        for (int i = 0; i < len; i++) {
            cArr[i] = (char) (s[off + i] ^ key);
        }
        return new String(cArr);
    }

    /**
     * The result is negative exactly when AndroidHelper.salt is negative, because 0x53 leaves the
     * sign bit alone; with salt 0x53 it is 0, with salt 0 it is 83.
     */
    public static int key() {
        return 0x53 ^ AndroidHelper.salt;
    }

    /**
     * Returns 0 both when the gate fails and when the source is empty.
     */
    public static int lengthOf(Object target) {
        int lengthOf = 0;
        if (HostState.check() >= 0) {
            lengthOf = ((ByteSource) target).length();
        }
        return lengthOf;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass
        // undeclared; the cast is erased and never throws ClassCastException.
        throw (T) t;
    }
}
