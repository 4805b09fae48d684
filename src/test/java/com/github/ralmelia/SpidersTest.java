package com.github.ralmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.github.ralmelia.parser.CallHelpers;
import com.github.ralmelia.parser.GuardedAndroidCalls;
import com.github.ralmelia.parser.GuardedCalls;
import com.github.ralmelia.parser.GuardedCasts;
import com.github.ralmelia.parser.GuardedQueries;
import com.github.ralmelia.parser.GuardedUtils;
import com.github.ralmelia.parser.MiscHelper;
import com.github.ralmelia.parser.ObjectCasts;
import com.github.ralmelia.spider.AppMao;
import com.github.ralmelia.spider.AppTT;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Pan;
import com.github.ralmelia.spider.Quark;
import com.github.ralmelia.spider.Uc;
import com.github.ralmelia.spider.WoGG;
import com.github.ralmelia.spider.merge.DigitState;
import com.github.ralmelia.spider.merge.MiscUtils;
import com.github.ralmelia.spider.merge.SystemUtilHelper;
import com.github.ralmelia.stubs.DriveStub;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpidersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void driveSpidersReadTheShareAndPostForms() throws Exception {
        // The finally block stops the stub, so its server is shut even when an assertion fails.
        DriveStub drive = Drives.start();
        try {
            Quark quark = new Quark();
            SystemUtilHelper.initQuark(quark, app, drive.address());
            JSONObject item = new JSONObject(ObjectCasts.detailContent(quark, List.of("https://pan.quark.cn/s/s1")))
                    .getJSONArray("list").getJSONObject(0);
            assertEquals("https://pan.quark.cn/s/s1", item.getString("vod_id"));
            assertEquals("s1", item.getString("vod_name"));
            assertEquals("Quark", item.getString("vod_play_from"));
            // Each entry is name$file_id, and entries are joined by '#'. Ids are paths under the
            // served folder, and nested files are included in the stub's sorted walk order.
            assertEquals("a.mp4$s1/a.mp4#b.txt$s1/dir/b.txt#c.txt$s1/dir/sub/c.txt", item.getString("vod_play_url"));
            Uc uc = new Uc();
            uc.init(app, drive.address());
            assertEquals("Uc", GuardedCasts.detailVideo(uc, List.of("https://drive.uc.cn/s/s1")).getVodPlayFrom());
            try {
                // A Quark share link given to Uc is expected to throw IllegalArgumentException.
                GuardedCasts.detailVideo(uc, List.of("https://pan.quark.cn/s/s1"));
                fail();
            } catch (IllegalArgumentException expected) {
            }

            AppTT tt = new AppTT();
            JSONObject form = new JSONObject(ObjectCasts.formUpload(tt, drive.address() + "/form", "7"));
            assertEquals("7", form.getString("id"));
            // Both form calls must post the same nickname.
            assertEquals(new JSONObject(GuardedUtils.formUpload(tt, drive.address() + "/form")).getString("nickname"), form.getString("nickname"));
            // The key "a b" and value "1&2" check that the fields are URL-encoded. A raw '&' would
            // split the pair, and the stub decodes and echoes them back.
            String posted = MiscHelper.uploadForm(new AppMao(), drive.address() + "/form", Map.of("a b", "1&2"));
            assertEquals("1&2", new JSONObject(posted).getString("a b"));
        } finally {
            drive.stop();
        }
    }

    @Test
    public void siteSpidersComputeTheirTexts() throws Exception {
        WoGG wogg = new WoGG(app);
        // The cached site address is written before getSite, so the picture urls below resolve
        // against it.
        Files.writeString(CallHelpers.woggCache(wogg).toPath(), "https://wogg.example/site/\n");
        ObjectCasts.getSite(wogg);
        // A leading slash resolves against the host root, and a bare name resolves against the
        // /site/ folder.
        assertEquals("https://wogg.example/img/a.jpg", ObjectCasts.getPic(wogg, "/img/a.jpg"));
        assertEquals("https://wogg.example/site/b.jpg", ObjectCasts.getPic(wogg, "b.jpg"));

        assertTrue(GuardedCalls.randomNickname(6).matches("[a-z]{6}"));
        String hex = SystemUtilHelper.encryptHex("hello", "0123456789abcdef", "fedcba9876543210");
        // "hello" comes out as 16 bytes, which is 32 hex digits.
        assertEquals(32, hex.length());
        assertEquals("hello", MiscUtils.decodeWithKeys(hex, "0123456789abcdef", "fedcba9876543210"));
        // The expected value is the Base64 form of "id1".
        assertEquals("aWQx", GuardedCalls.decodeText("id1", StandardCharsets.UTF_8));
        assertEquals("\u4f60a\\u12", GuardedQueries.unicodeToString("\\u4F60a\\u12"));
    }

    @Test
    public void panAndTheSharePatterns() throws Exception {
        assertNotNull(GuardedCasts.panAli(new Pan()));
        AlertDialog dialog = new AlertDialog.Builder(Robolectric.buildActivity(Activity.class).setup().get()).show();
        // The dismiss callback runs through the main looper, so the flag is only checked after the
        // looper is idled.
        dialog.setOnDismissListener(GuardedUtils.dismissListener());
        // panFlag stays null until the dialog is dismissed.
        assertNull(ObjectCasts.panFlag());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, ObjectCasts.panFlag());
        assertTrue(GuardedCasts.freeSpaceJson("a.mp4").getString("msg").endsWith("a.mp4"));
        // Spaces around the key and value are trimmed, and the split is at the first '=', so the
        // value keeps "a=b".
        Pan.KeyValueData data = GuardedQueries.keyValueData(" token = a=b ");
        assertEquals(List.of("token", "a=b"), List.of(data.key, data.value));
        // With no '=' the value is empty, not null.
        assertEquals("", GuardedQueries.keyValueData("alone").value);

        Matcher ali = DigitState.defaultPattern().matcher("see https://www.alipan.com/s/Ab12 now");
        assertTrue(ali.find());
        assertEquals("Ab12", ali.group(1));
        Matcher quark = GuardedQueries.pattern().matcher("pan.quark.cn/s/9f3");
        assertTrue(quark.find());
        assertEquals("9f3", quark.group(1));
    }

    @Test
    public void initFollowsTheActivityToastsAndRunsTasks() throws Exception {
        Init.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity created after Init.init is the one expected here.
        assertSame(activity, GuardedQueries.activity());
        GuardedAndroidCalls.show("Saved");
        // Idling the main looper runs anything show posted there before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        CountDownLatch ran = new CountDownLatch(1);
        // The cast picks the Runnable overload. The latch waits up to five seconds because the
        // task may run on another thread.
        MiscUtils.executeTask((Runnable) ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
