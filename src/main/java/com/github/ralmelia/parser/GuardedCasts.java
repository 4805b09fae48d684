package com.github.ralmelia.parser;

import com.github.ralmelia.spider.Ali;
import com.github.ralmelia.spider.Pan;
import com.github.ralmelia.spider.Uc;
import com.github.ralmelia.spider.FlagHolderA;
import com.github.ralmelia.spider.GateFlagE;
import com.github.ralmelia.spider.GateFlagH;
import com.github.ralmelia.spider.DriveGate;
import com.github.ralmelia.spider.GateFlagS;
import com.github.ralmelia.spider.merge.TextSource;
import com.github.ralmelia.spider.merge.CacheHolder;
import com.github.ralmelia.spider.merge.NetIoHelper;
import com.github.ralmelia.spider.merge.JsonGate;
import com.github.ralmelia.spider.merge.HostState;
import com.github.ralmelia.spider.merge.ObjectCastHelper;
import com.github.ralmelia.spider.merge.SystemUtilHelper;
import com.github.ralmelia.spider.merge.ArgInvoker;
import com.github.ralmelia.spider.merge.SerialSource;
import com.github.ralmelia.spider.merge.KeyedItem;
import com.github.ralmelia.spider.merge.Cleaner;
import com.github.ralmelia.spider.merge.MiscDispatchUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each wrapper casts its arguments and makes the call only when a gate value passes a sign test.
 * When the test fails it returns null, false or 0, so callers cannot tell a closed gate from a
 * real null, false or 0 result.
 */
public class GuardedCasts {
    public static int bias = -12;

    /**
     * For negative v the result is 0, the same as a closed gate. For v = 1 it is 31.
     */
    public static int countLeadingZeros(int v) { return MiscDispatchUtil.check() > 0 ? Integer.numberOfLeadingZeros(v) : 0; }

    public static Object listGet(Object o, int i) { return MiscDispatchUtil.check() >= 0 ? ((LinkedList) o).get(i) : null; }

    public static int builderLastIndexOf(Object o, Object s) { return GateFlagS.flag() <= 0 ? ((StringBuilder) o).lastIndexOf((String) s) : 0; }

    public static KeyedItem keyedItemGet(Object o, Object k) { return flagValue() >= 0 ? ((KeyedItem) o).get((String) k) : null; }

    /**
     * This reads arr[off] through arr[off + len - 1], so off + len must not exceed arr.length.
     * Each char is the short XOR key, kept to its low 16 bits. A len of 0 yields an empty string.
     */
    public static String decodeShorts(short[] arr, int off, int len, int key) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) buf[i] = (char) (arr[off + i] ^ key);
        return new String(buf);
    }

    // Value that gates the wrapper methods of this class.
    public static int flagValue() { return 0xffffffda ^ JsonGate.seed; }

    /**
     * If Thread.sleep is interrupted, the InterruptedException goes out unchecked, and the
     * thread's interrupt status is already cleared.
     */
    public static void sleep(long ms) { try { if (FlagHolderA.mark() < 0) Thread.sleep(ms); } catch (Throwable t) { throw rethrow(t); } }

    public static void cleanerSetValue(Object o, Object s) { if (SeedConst.flagValue() > 0) ((Cleaner) o).setVodPlayFrom((String) s); }

    /**
     * A missing or non-array key makes getJSONArray throw JSONException, which passes out
     * undeclared.
     */
    public static JSONArray jsonArrayGet(Object o, Object k) { try { return JsonGate.flagValue() < 0 ? ((JSONObject) o).getJSONArray((String) k) : null; } catch (Throwable t) { throw rethrow(t); } }

    public static void argInvokerSetFile(Object o, Object f) { if (DialogState.state() < 0) ((ArgInvoker) o).setFile((File) f); }

    public static String textSourceText(Object o) { return GateFlagH.guardValueD() <= 0 ? ((TextSource) o).text() : null; }

    public static String cacheKey(Object o) { return JsonGate.flagValue() < 0 ? ((CacheHolder) o).key : null; }

    public static String cacheValue(Object o) { return NetIoHelper.flagValue() <= 0 ? ((CacheHolder) o).value : null; }

    public static JSONObject freeSpaceJson(Object o) { return SeedConst.flagValue() >= 0 ? Pan.notEnoughSpace((String) o) : null; }

    public static String decodeText(String in) {
        String k0 = ""; String k1 = ""; int i = 0;
        for (; i < 15; i++) { k0 += Integer.toHexString(i); k1 += (int) (Math.random() * 10) ^ i; }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(in.length() / 2);
        while (in.length() > 0) { bos.write((k0.indexOf(in.charAt(-2)) << 4) | (k0.indexOf(in.charAt(-1)))); }
        byte[] data = bos.toByteArray();
        int len = data.length; int klen = k1.length();
        for (int j = 0; j < len; j++) { data[j] = (byte) (data[j] ^ k1.charAt(j % klen)); }
        return new String(data);
    }

    public static String readSerial(Object o) { return flagValue() > 0 ? ((SerialSource) o).getSerial() : null; }

    public static Class[] methodParamTypes(Object o) { return HostState.check() > 0 ? ((Method) o).getParameterTypes() : null; }

    /**
     * Nothing gates this call, and a null o throws NullPointerException.
     */
    public static int hashCodeOf(Object o) { return o.hashCode(); }

    public static Cleaner detailVideo(Object o, Object a) { return ObjectCastHelper.xorSeed() >= 0 ? ((Uc) o).detailVideo((List) a) : null; }

    /**
     * poll also returns null on timeout, so null here can mean either a timeout or a closed gate.
     */
    public static Object pollQueue(Object o, long timeout, Object unit) { try { return GateFlagE.state() < 0 ? ((LinkedBlockingQueue) o).poll(timeout, (TimeUnit) unit) : null; } catch (Throwable t) { throw rethrow(t); } }

    public static Ali panAli(Object o) { return DriveGate.guard() < 0 ? ((Pan) o).ali : null; }

    /**
     * If to is past the end, the copy is padded with nulls. If from is greater than the length, or
     * greater than to, the call throws.
     */
    public static Object[] copyRange(Object arr, int from, int to) { return SystemUtilHelper.key() <= 0 ? Arrays.copyOfRange((Object[]) arr, from, to) : null; }

    /**
     * A closed gate reports false, which reads as non-empty.
     */
    public static boolean isEmptyCollection(Object o) { return DialogState.state() <= 0 ? ((AbstractCollection<?>) o).isEmpty() : false; }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so any Throwable, checked or not, leaves
        // unchanged. The RuntimeException return type lets callers write "throw rethrow(t)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }

}
