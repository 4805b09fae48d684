package com.github.ralmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.parser.CallHelpers;
import com.github.ralmelia.parser.GuardedAndroidCalls;
import com.github.ralmelia.parser.GuardedCalls;
import com.github.ralmelia.parser.GuardedCalls2;
import com.github.ralmelia.parser.GuardedCasts;
import com.github.ralmelia.parser.GuardedQueries;
import com.github.ralmelia.parser.GuardedUtils;
import com.github.ralmelia.parser.MiscHelper;
import com.github.ralmelia.parser.ObjectCasts;
import com.github.ralmelia.spider.AppTT;
import com.github.ralmelia.spider.merge.ArgInvoker;
import com.github.ralmelia.spider.merge.DigitState;
import com.github.ralmelia.spider.merge.DriveClient;
import com.github.ralmelia.spider.merge.Flag;
import com.github.ralmelia.spider.merge.LinkNode;
import com.github.ralmelia.spider.merge.MiscDispatchUtil;
import com.github.ralmelia.spider.merge.MiscUtils;
import com.github.ralmelia.spider.merge.ObjectCastHelper;
import com.github.ralmelia.spider.merge.SerialSource;
import com.github.ralmelia.spider.merge.SystemUtilHelper;
import com.github.ralmelia.stubs.DriveStub;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One wrapper of each gate class, called on real input: every gate opens.
 */
public class GateTableTest {
    private static DriveStub drive;

    @BeforeClass
    public static void startDrive() throws IOException {
        drive = Drives.start();
    }

    @AfterClass
    public static void stopDrive() {
        drive.stop();
    }

    @Test
    public void everyGateOpensItsWrapper() throws Exception {
        Map<String, String> map = new LinkedHashMap<>(Map.of("k", "v"));
        Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("k", "v");
        ArgInvoker invoker = new ArgInvoker();
        invoker.setFile(new File("x.txt"));
        invoker.invoke("(b+)", "abbc", Map.of("b", 1), false);
        Matcher found = Pattern.compile("b+").matcher("abbc");
        found.find();
        DriveClient client = new DriveClient(drive.address(), "refresh");
        client.setShareId("s1");
        List<Object> list = new ArrayList<>(List.of("a", "b"));
        LinkNode first = new LinkNode();
        LinkNode second = new LinkNode();
        CountDownLatch ran = new CountDownLatch(1);
        InputStream stream = new BufferedInputStream(new ByteArrayInputStream(new byte[1]));
        String pem = "-----BEGIN KEY-----\nAB\nCD\n-----END KEY-----";

        check("parser.CallHelpers", () -> GuardedQueries.sizeOf(new ArrayList<>(list)), 2);
        check("parser.CipherGate", () -> CallHelpers.cipher("AES/CBC/PKCS5Padding").getAlgorithm(), "AES/CBC/PKCS5Padding");
        check("parser.ConfigGate", () -> new String(ObjectCastHelper.decodeBase64("aGk=".getBytes(), 0)), "hi");
        check("parser.DialogState", () -> MiscHelper.trimString(" a "), "a");
        check("parser.FileFlags", () -> GuardedUtils.stringMatches("abc", "a.c"), true);
        check("parser.GuardState", () -> ObjectCastHelper.defaultJson().getString("java.version"), System.getProperty("java.version"));
        check("parser.GuardedAndroidCalls", () -> GuardedCalls.declaredMethod(String.class, "length", new Class[0]).getName(), "length");
        check("parser.GuardedCalls", () -> DigitState.mapGet(new HashMap<>(map), "k"), "v");
        check("parser.GuardedCalls2", () -> GuardedCalls2.matcherGroup(found), "bb");
        check("parser.GuardedCasts", () -> GuardedUtils.concatStrings("ab", "cd"), "abcd");
        check("parser.GuardedChecks", () -> GuardedUtils.formUpload(new AppTT(), drive.address() + "/form").matches("\\{\"nickname\":\"[a-z]{8}\"}"), true);
        check("parser.GuardedQueries", () -> DigitState.emptyList(), List.of());
        check("parser.IdentityGate", () -> GuardedCalls.identityHash(list), System.identityHashCode(list));
        check("parser.IndexGate", () -> GuardedQueries.indexOf("abc", 'c'), 2);
        check("parser.MiscHelper", () -> MiscHelper.loadClass("java.lang.String"), String.class);
        check("parser.NicknameGate", () -> GuardedCalls.randomNickname(5).length(), 5);
        check("parser.ObjectCasts", () -> SystemUtilHelper.labelOf(invoker), "x.txt");
        check("parser.PreviewGate", () -> GuardedQueries.videoPreviewPlayInfo(client, "s1/a.mp4").getString("file_id"), "s1/a.mp4");
        check("parser.SeedConst", () -> GuardedCalls.parseKey("name: value").value(), "value");
        check("spider.CollectionState", () -> ObjectCasts.entryValue(entry), "v");
        check("spider.ConnectionGate", () -> ObjectCasts.reflectField(Integer.class, "MAX_VALUE").getName(), "MAX_VALUE");
        check("spider.DigestGate", () -> GuardedQueries.removeItem(new ArrayList<>(list), "a"), true);
        check("spider.DriveGate", () -> ObjectCasts.entryKey(entry), "k");
        check("spider.EntryFlags", () -> DigitState.parseIntOf("42"), 42);
        check("spider.FlagHolderA", () -> GuardedUtils.jsonHas(new JSONObject(map), "k"), true);
        check("spider.GateFlagE", () -> CallHelpers.boxDouble(1.5), 1.5);
        check("spider.GateFlagF", () -> CallHelpers.appendInt(new StringBuilder("n"), 5).toString(), "n5");
        check("spider.GateFlagH", () -> GuardedCalls2.substringOf("hello", 1, 3), "el");
        check("spider.GateFlagK", () -> GuardedCalls2.stringEquals("a", "a"), true);
        check("spider.GateFlagL", () -> MiscUtils.absolutePathOf(new File("x")), new File("x").getAbsolutePath());
        check("spider.GateFlagP", () -> String.format("%02x", ObjectCasts.digest(MessageDigest.getInstance("MD5"), new byte[0])[0]), "d4");
        check("spider.GateFlagQ", () -> GuardedQueries.decodeText("a%20b"), "a b");
        check("spider.GateFlagS", () -> GuardedCasts.builderLastIndexOf(new StringBuilder("abab"), "b"), 3);
        check("spider.InvokeState", () -> new ArrayList<>(MiscHelper.valuesOf(new LinkedHashMap<>(map))), List.of("v"));
        check("spider.ListState", () -> CallHelpers.source(new SerialSource("s", 1)).getSerial(), "s2");
        check("spider.StringFlags", () -> DigitState.compile("a+").matcher("aa").matches(), true);
        check("merge.AndroidHelper", () -> ((String[]) GuardedAndroidCalls.newArray(String.class, 2)).length, 2);
        check("merge.ArgsGate", () -> Arrays.asList(ObjectCastHelper.argsOf(invoker, Map.of("b", "-"))), List.of("bb"));
        check("merge.BufferFlags", () -> GuardedUtils.appendBuffer(new StringBuffer("a"), "b").toString(), "ab");
        check("merge.DigitState", () -> MiscUtils.cleanString("<b>a</b>\n b"), "a b");
        check("merge.FileGate", () -> ObjectCasts.argFile(invoker), new File("x.txt"));
        check("merge.FlagSource", () -> GuardedAndroidCalls.copyFlag(new Flag(true, null)).isSet(), true);
        check("merge.HostState", () -> GuardedUtils.mapSize(map), 1);
        check("merge.JsonGate", () -> GuardedQueries.jsonString(new JSONObject(map)), "{\"k\":\"v\"}");
        check("merge.KeyGate", () -> CallHelpers.parseKey(pem).value(), "ABCD");
        check("merge.ListCheckState", () -> ObjectCastHelper.isEmptyList(new ArrayList<>()), true);
        check("merge.ListGate", () -> GuardedQueries.unicodeToString("\\u0041"), "A");
        check("merge.MapSizeGate", () -> GuardedCalls.sizeOf(new HashMap<>(map)), 1);
        check("merge.MiscDispatchUtil", () -> GuardedCasts.countLeadingZeros(1), 31);
        check("merge.MiscUtils", () -> MiscUtils.hasNextOf(list.iterator()), true);
        check("merge.NetIoHelper", () -> GuardedQueries.lower("AB"), "ab");
        check("merge.NodeGate", () -> {
            CallHelpers.consume(first, second);
            return first.next;
        }, second);
        check("merge.ObjectCastHelper", () -> MiscHelper.joinText(",", new Object[]{"a", 1}), "a,1");
        check("merge.ObjectCasts", () -> MiscHelper.hasKey(map, "k"), true);
        check("merge.PicGate", () -> ObjectCasts.stringField(invoker), "bb");
        check("merge.ProcessGate", () -> new String(DigitState.execProcess(Runtime.getRuntime(), "echo hi").getInputStream().readAllBytes()), "hi\n");
        check("merge.ProxyDispatchUtil", () -> MiscHelper.reverseBuffer(new StringBuffer("abc")).toString(), "cba");
        check("merge.RegexState", () -> GuardedAndroidCalls.matcherOf(invoker).group(1), "bb");
        check("merge.StreamFlags", () -> GuardedCalls2.toInputStream(Channels.newChannel(new ByteArrayInputStream(new byte[]{7}))).read(), 7);
        check("merge.StreamGate", () -> {
            MiscUtils.closeStream(stream);
            return stream.available();
        }, IOException.class);
        check("merge.SystemUtilHelper", () -> CallHelpers.longToString(42L), "42");
        check("merge.TaskGate", () -> {
            MiscUtils.executeTask((Runnable) ran::countDown);
            return ran.await(5, TimeUnit.SECONDS);
        }, true);
        check("merge.UtilityHelpers", () -> {
            GuardedAndroidCalls.arrayAdd(list, 0, "x");
            return list.get(0);
        }, "x");
    }

    @Test
    public void aGateOfTheWrongSignSkipsTheCall() {
        int key = MiscDispatchUtil.dispatchKey;
        MiscDispatchUtil.dispatchKey = 5;
        try {
            assertNull(MiscUtils.cleanString("<b>a</b>"));
            assertNull(MiscUtils.putInMap(new HashMap<>(), "k", "v"));
        } finally {
            MiscDispatchUtil.dispatchKey = key;
        }
    }

    private static void check(String gate, Callable<Object> wrapper, Object expected) throws Exception {
        Object result;
        try {
            result = wrapper.call();
        } catch (IOException e) {
            result = IOException.class;
        }
        assertEquals(gate, expected, result);
    }
}
