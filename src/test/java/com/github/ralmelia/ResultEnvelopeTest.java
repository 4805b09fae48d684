package com.github.ralmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.parser.GuardedCalls2;
import com.github.ralmelia.parser.GuardedCasts;
import com.github.ralmelia.parser.GuardedUtils;
import com.github.ralmelia.spider.merge.Cleaner;
import com.github.ralmelia.spider.merge.ListProcessor;
import com.github.ralmelia.spider.merge.TypeInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class ResultEnvelopeTest {
    @Test
    public void factoryWritesItemsClassesAndFiltersReadFromJson() throws Exception {
        List<Cleaner> items = Arrays.asList(new Cleaner("f1", "Folder", "f.jpg", "2 files", true),
                new Cleaner("v1", "Video", "v.jpg", "HD"));
        String filters = "[{\"key\":\"year\",\"name\":\"Year\",\"value\":[{\"n\":\"All\",\"v\":\"\"},{\"n\":\"2024\",\"v\":\"2024\"}]}]";
        JSONObject json = new JSONObject(ListProcessor.ofClassesAndListsFromJson(
                Arrays.asList(new TypeInfo("1", "Movies")), items, new JSONObject("{\"1\":" + filters + "}")));

        JSONObject folder = json.getJSONArray("list").getJSONObject(0);
        assertEquals("folder", folder.getString("vod_tag"));
        assertEquals("2 files", folder.getString("vod_remarks"));
        assertFalse(json.getJSONArray("list").getJSONObject(1).has("vod_tag"));
        assertEquals("{\"type_flag\":\"\",\"type_id\":\"1\",\"type_name\":\"Movies\"}", json.getJSONArray("class").get(0).toString());
        assertEquals(filters, json.getJSONObject("filters").getJSONArray("1").toString());
        assertEquals(0, json.getInt("page"));
        assertFalse(json.has("msg") || json.has("url") || json.has("header"));

        Cleaner filled = new Cleaner();
        GuardedCasts.cleanerSetValue(filled, "Quark");
        GuardedUtils.cleanerHandle(filled, "a$1");
        GuardedUtils.cleanerProcess(filled, "plot");
        GuardedCalls2.cleanerAccept(filled, "Movie");
        GuardedCalls2.cleanerApply(filled, "2024");
        assertEquals("{\"vod_content\":\"plot\",\"type_name\":\"Movie\",\"vod_play_from\":\"Quark\",\"vod_play_url\":\"a$1\",\"vod_year\":\"2024\"}",
                new JSONObject(ListProcessor.ofSingleItem(filled)).getJSONArray("list").get(0).toString());
    }

    @Test
    public void settersWriteLimitsHeaderAndFlags() throws Exception {
        JSONObject json = new JSONObject(new ListProcessor().setLimits(1, 0, 20, -5).setHeaders(Map.of("User-Agent", "x"))
                .enableParseFlag().enableJx().setOctetStreamFormat().setUrl("http://v").toString());
        assertEquals(1, json.getInt("page"));
        assertEquals(Integer.MAX_VALUE, json.getInt("pagecount"));
        assertEquals(20, json.getInt("limit"));
        assertEquals(Integer.MAX_VALUE, json.getInt("total"));
        assertEquals("{\"User-Agent\":\"x\"}", json.getString("header"));
        assertEquals(1, json.getInt("parse") & json.getInt("jx"));
        assertEquals("application/octet-stream", json.getString("format"));
        assertFalse(new ListProcessor().setHeaders(Map.of()).toString().contains("header"));
        assertTrue(new TypeInfo("1", "a").equals(new TypeInfo("1", "b", "f")));
        assertEquals(1, new HashSet<>(Arrays.asList(new TypeInfo("1", "a"), new TypeInfo("1", "b"))).size());
    }
}
