package com.github.ralmelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.ralmelia.parser.CallHelpers;
import com.github.ralmelia.parser.GuardedAndroidCalls;
import com.github.ralmelia.parser.GuardedCalls;
import com.github.ralmelia.parser.GuardedCalls2;
import com.github.ralmelia.parser.GuardedCasts;
import com.github.ralmelia.parser.GuardedQueries;
import com.github.ralmelia.parser.GuardedUtils;
import com.github.ralmelia.parser.MiscHelper;
import com.github.ralmelia.parser.ObjectCasts;
import com.github.ralmelia.spider.merge.ArgInvoker;
import com.github.ralmelia.spider.merge.CacheHolder;
import com.github.ralmelia.spider.merge.DigitState;
import com.github.ralmelia.spider.merge.Evaluator;
import com.github.ralmelia.spider.merge.Flag;
import com.github.ralmelia.spider.merge.MiscUtils;
import com.github.ralmelia.spider.merge.ObjectCastHelper;
import com.github.ralmelia.spider.merge.Resolver;
import com.github.ralmelia.spider.merge.SerialSource;
import com.github.ralmelia.spider.merge.SharedState;
import com.github.ralmelia.spider.merge.StringSource;
import com.github.ralmelia.spider.merge.SystemUtilHelper;
import com.github.ralmelia.spider.merge.TextHolder;
import com.github.ralmelia.spider.merge.TextMatcher;
import com.github.ralmelia.spider.merge.TextSource;
import com.github.ralmelia.spider.merge.TextSource2;
import com.github.ralmelia.spider.merge.TextSupplier;
import com.github.ralmelia.spider.merge.TokenSource;
import com.github.ralmelia.stubs.DriveStub;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void cacheHolderAndArgInvokerKeepWhatTheyAreGiven() throws Exception {
        File file = File.createTempFile("cache", ".json");
        CacheHolder cache = new CacheHolder(file);
        GuardedCalls.putList(cache, "ids", List.of("a", "b"));
        assertEquals("ids", SystemUtilHelper.keyOf(cache));
        assertEquals("ids", CallHelpers.cacheKey(cache));
        assertEquals("[\"a\",\"b\"]", GuardedUtils.cacheHolderItems(cache).toString());
        assertTrue(ObjectCastHelper.cacheContains(cache, "ids"));
        GuardedQueries.cacheBucket(cache, "seen").put("x", 1);
        assertEquals(Map.of("x", 1), GuardedCalls.cacheLookup(cache, "seen"));
        assertEquals(Arrays.asList(List.of("a", "b"), "5", "d"),
                Arrays.asList(ObjectCastHelper.loadArgs(cache, schema("ids", "n", "m"), new HashMap<>(Map.of("n", "5")))));
        assertFalse(cache.has("n"));
        assertEquals(0, file.length());
        GuardedUtils.cacheHolderSetFlag(cache, true);
        assertEquals(Files.readString(file.toPath()), GuardedCalls2.cacheHolderText(cache));
        GuardedCalls.putList(cache, "more", List.of());
        assertTrue(new JSONObject(Files.readString(file.toPath())).has("more"));
        assertSame(file, GuardedCalls.cacheFile(cache));

        ArgInvoker invoker = new ArgInvoker();
        assertEquals("2024-05", CallHelpers.invoke(invoker, "(\\d{4})-(\\d\\d)", "On 2024-05 AT", Map.of("year", 1, "month", 2), false));
        assertEquals("(\\d{4})-(\\d\\d)", MiscHelper.readArgString(invoker));
        assertEquals("at", new ArgInvoker().invoke("at", "AT", Map.of(), true).toLowerCase());
        assertEquals("On 2024-05 AT", GuardedAndroidCalls.textOf(invoker));
        assertEquals("2024", ObjectCastHelper.mapOf(invoker).get("year"));
        ObjectCastHelper.putList(invoker, "yell", List.of(1));
        assertEquals(Map.of("year", "2024", "yell", List.of(1)), GuardedUtils.argInvokerMap(invoker, "ye"));
        assertEquals(Arrays.asList("05", "-"), Arrays.asList(MiscHelper.invokeWith(invoker, schema("month", "day"))));
        assertEquals(Arrays.asList("05", "3"), Arrays.asList(GuardedUtils.invokeArgs(invoker, schema("month", "day"), new HashMap<>(Map.of("day", "3")))));
        assertEquals(MiscHelper.readArgString(invoker), MiscUtils.labelOf(invoker));
        GuardedCasts.argInvokerSetFile(invoker, file);
        assertEquals(file.getName(), MiscUtils.labelOf(invoker));
        assertNull(CallHelpers.invoke(invoker, "z+", "abc", Map.of("z", 0), false));
    }

    @Test
    public void textSourcesGiveTheirTexts() throws Exception {
        TextSource2 lines = GuardedUtils.textSource2Of("one\ntwo");
        assertEquals("one", CallHelpers.text(lines));
        assertEquals("two", GuardedCalls.textOf(ObjectCastHelper.nextSource(lines)));
        assertNull(ObjectCastHelper.nextSource(ObjectCastHelper.nextSource(lines)));
        File file = File.createTempFile("text", ".txt");
        Files.writeString(file.toPath(), "fichier é");
        assertEquals("fichier é", GuardedCasts.textSourceText(new TextSource(file)));
        assertEquals("fichier é", MiscUtils.textOf(new TextSource(file)));
        assertEquals("stream", ObjectCasts.text(new StringSource(new ByteArrayInputStream("stream".getBytes()))));
        assertEquals("held", GuardedQueries.holderText(new TextHolder("held")));
        TokenSource tokens = new TokenSource(" a  b ");
        assertEquals(Arrays.asList("a", "b", null), Arrays.asList(SystemUtilHelper.tokenOf(tokens), SystemUtilHelper.tokenOf(tokens), SystemUtilHelper.tokenOf(tokens)));
        TextSupplier supplier = new TextSupplier(List.of("red apple", "green pear", "red pear"));
        assertEquals("red apple\ngreen pear\nred pear", DigitState.getText(supplier));
        assertEquals(List.of("green pear", "red pear"), GuardedCalls2.textSupplierList(GuardedCalls2.textSupplierQuery(supplier, "pear")));
        assertEquals("42", MiscHelper.matchText(new TextMatcher("id=(\\d+)"), "x id=42"));
        assertEquals("id=4", MiscHelper.matchText(new TextMatcher("id=\\d"), "x id=42"));
        assertNull(MiscHelper.matchText(new TextMatcher("id=\\d"), "none"));
        assertEquals("n8", GuardedCasts.readSerial(CallHelpers.source(new SerialSource("n", 7))));
        assertEquals("a/1/${b}", GuardedAndroidCalls.lookup(new Resolver(Map.of("a", 1)), "a/${a}/${b}"));
        assertEquals(System.getProperty("user.home") + "/x", SystemUtilHelper.resolveFrom("${user.home}/x"));
    }

    @Test
    public void flagsNodesAndKeys() {
        Flag inner = new Flag(false, null);
        Flag outer = new Flag(true, inner);
        assertFalse(GuardedAndroidCalls.check(outer));
        assertTrue(GuardedAndroidCalls.check(GuardedQueries.unwrap(new Flag(true, null))));
        assertSame(inner, GuardedQueries.unwrap(GuardedAndroidCalls.copyFlag(outer)));
        String pem = "-----BEGIN PRIVATE KEY-----\nMIIB\nAAA=\n-----END PRIVATE KEY-----\n";
        assertEquals("MIIBAAA=", GuardedCalls2.parsedKeyValue(GuardedQueries.parseKey(pem)));
        assertEquals("MIIBAAA=", CallHelpers.parseKey(pem).value());
        assertEquals("a: b", GuardedCalls2.parsedKeyValue(GuardedCalls.parseKey("key: a: b ")));
        Evaluator expiry = new Evaluator();
        CallHelpers.setValue(expiry, String.valueOf(System.currentTimeMillis() + 60000));
        assertTrue(CallHelpers.evaluate(expiry));
        CallHelpers.setValue(expiry, String.valueOf(System.currentTimeMillis() - 1));
        assertFalse(MiscHelper.evaluate(expiry));
    }

    @Test
    public void codecsAndTextTools() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", GuardedAndroidCalls.hashOf("abc"));
        JSONObject json = new JSONObject();
        assertTrue(GuardedAndroidCalls.setJsonValue(json, "a", "1"));
        assertFalse(GuardedAndroidCalls.setJsonValue(json, "a", "2"));
        assertEquals("eyJhIjoiMiJ9", SystemUtilHelper.encodeJson("data", json).getString("data"));
        assertTrue(DigitState.codecReady());
        String hidden = GuardedCalls.cipher("secret", "k1");
        assertEquals("secret", GuardedCalls.cipher(hidden, "k1"));
        assertEquals('s' ^ 'k', hidden.charAt(0));
        String misread = new String("é".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        assertEquals("é", GuardedCalls.convertV3(misread));
        assertEquals("é", CallHelpers.convert(new String("é".getBytes("GBK"), StandardCharsets.ISO_8859_1), "GBK"));
        assertEquals("AB1 x", GuardedUtils.convertText("ＡＢ１\u3000x"));
        assertEquals("2024", GuardedUtils.formatWithLong("yyyy", 1719792000000L));
        assertEquals("a b", GuardedQueries.decodeText("a+b"));
        List<Object> page = new ArrayList<>(List.of("<p> x </p>", "y"));
        GuardedCalls2.stringToolAccept(page);
        assertEquals(List.of("x", "y"), page);
        Map<String, String> form = new LinkedHashMap<>();
        form.put("a", "1");
        form.put("b c", "&");
        assertEquals("a=1&b+c=%26", GuardedQueries.mapToString(form));
        assertEquals(List.of("a=1", "b+c=%26"), ObjectCasts.toList(form));
        File file = MiscUtils.fileFromPath(File.createTempFile("bytes", ".txt").getPath());
        Files.write(file.toPath(), "ü".getBytes(StandardCharsets.UTF_8));
        assertEquals("ü", CallHelpers.fileText(file));
        assertEquals("ü", GuardedCalls.bytesToString("ü".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void jsonParamsSignaturesReportsAndRequests() throws Exception {
        assertEquals("{\"a\":[1]}", MiscHelper.parseJson("{ \"a\" : [1] }").toString());
        try {
            MiscHelper.parseJson("[1]");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        File store = new File(File.createTempFile("store", ".json").getPath() + ".new");
        DigitState.store(store.getPath(), "a", new JSONArray(List.of(1)));
        DigitState.store(store.getPath(), "b", new JSONArray(List.of(2)));
        assertEquals("{\"a\":[1],\"b\":[2]}", Files.readString(store.toPath()));
        assertEquals(Map.of("k", "v"), SystemUtilHelper.buildParamMap("k", "v"));
        assertEquals(Map.of("a", "1", "b", "2"), SystemUtilHelper.paramsOf("a", "1", "b", "2"));
        assertEquals("5031fe3d989c6d1537a013fa6e739da23463fdaec3b70137d828e36ace221bd0", SystemUtilHelper.signWith("data", "key", "HmacSHA256"));
        SystemUtilHelper.sendReport("spider", "play", "id", "7", new JSONArray(List.of("x")));
        assertEquals("{\"event\":\"play\",\"id\":\"7\",\"items\":[\"x\"]}", ShadowLog.getLogsForTag("spider").get(0).msg);
        assertEquals("1.0.0", GuardedCalls.versionName());
        assertSame(SharedState.value, DigitState.sharedInstance());
        DriveStub drive = Drives.start();
        try {
            String answer = GuardedAndroidCalls.payloadText(ObjectCastHelper.createPayload(drive.address() + "/form", "q=1", Map.of("X-A", "b")));
            assertEquals("{\"q\":\"1\"}", answer);
            assertTrue(GuardedAndroidCalls.payloadText(ObjectCastHelper.createPayload(drive.address() + "/share/s1", null, null)).contains("a.mp4"));
        } finally {
            drive.stop();
        }
    }

    private static Map<String, String> schema(String... names) {
        Map<String, String> schema = new LinkedHashMap<>();
        for (String name : names) {
            schema.put(name, name.equals("m") ? "d" : name.equals("ids") ? null : "-");
        }
        return schema;
    }
}
