package com.github.ralmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.github.ralmelia.parser.GuardedAndroidCalls;
import com.github.ralmelia.parser.GuardedCalls;
import com.github.ralmelia.parser.GuardedQueries;
import com.github.ralmelia.parser.MiscHelper;
import com.github.ralmelia.spider.merge.DriveClient;
import com.github.ralmelia.spider.merge.MiscUtils;
import com.github.ralmelia.spider.merge.ObjectCastHelper;
import com.github.ralmelia.stubs.DriveStub;

import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriveClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DriveStub drive;
    private DriveClient client;

    @Before
    public void signIn() throws Exception {
        drive = Drives.start();
        client = new DriveClient(drive.address(), "refresh");
        MiscHelper.applyShareId(client, "s1");
        GuardedAndroidCalls.setContext(client, context);
        MiscHelper.checkToken(client);
    }

    @After
    public void stop() {
        drive.stop();
    }

    @Test
    public void clientReadsPlaysCopiesAndProxiesTheShare() throws Exception {
        String token = context.getSharedPreferences("drive", Context.MODE_PRIVATE).getString("access_token", null);
        HashMap header = MiscHelper.getHeaders(client);
        assertEquals("Bearer " + token, header.get("Authorization"));
        assertEquals(drive.address() + "/file?share_id=s1&file_id=s1%2Fa.mp4", MiscHelper.getDownloadLink(client, "s1/a.mp4"));
        String preview = GuardedQueries.videoPreviewPlayInfo(client, "s1/a.mp4").getString("url");
        assertTrue(preview.endsWith("&preview=1"));

        JSONObject played = new JSONObject(GuardedAndroidCalls.playerContent(client, new String[]{"s1/a.mp4"}, "preview"));
        assertEquals(preview, played.getString("url"));
        assertEquals("Bearer " + token, new JSONObject(played.getString("header")).getString("Authorization"));
        played = new JSONObject(GuardedAndroidCalls.playerContent(client, new String[]{"s1/a.mp4"}, "download"));
        assertEquals(MiscHelper.getDownloadLink(client, "s1/a.mp4"), played.getString("url"));

        assertEquals(".user/a.mp4", ObjectCastHelper.copyDrive(client, "s1/a.mp4", false, 0));
        assertEquals("0123456789", Files.readString(Drives.root.resolve(".user/a.mp4")));
        assertEquals(".user/dir", ObjectCastHelper.copyDrive(client, "s1/dir", true, 1));
        assertTrue(Files.exists(Drives.root.resolve(".user/dir/b.txt")));
        assertTrue(Files.isDirectory(Drives.root.resolve(".user/dir/sub")));
        assertFalse(Files.exists(Drives.root.resolve(".user/dir/sub/c.txt")));

        Object[] whole = GuardedCalls.pushProxy(client, Map.of("id", "s1/a.mp4"));
        assertEquals(200, whole[0]);
        assertEquals("0123456789", new String(((InputStream) whole[2]).readAllBytes()));
        header.put("Range", "bytes=2-4");
        Object[] part = MiscUtils.proxyMetadataOf(client, Map.of("id", ".user/a.mp4"), header);
        assertEquals(206, part[0]);
        assertEquals("234", new String(((InputStream) part[2]).readAllBytes()));
    }

    @Test
    public void theTokenKeptInTheContextServesTheNextClientUntilItExpires() {
        DriveClient next = new DriveClient(drive.address(), "refresh");
        GuardedAndroidCalls.setContext(next, context);
        assertEquals(MiscHelper.getHeaders(client), MiscHelper.getHeaders(next));
        MiscUtils.evaluatorOf(next).setValue("0");
        assertNotEquals(MiscHelper.getHeaders(client), MiscHelper.getHeaders(next));
    }

    @Test
    public void refusedSignInAndFilesOutsideTheShareThrow() {
        Map<String, String> headers = Map.of("Authorization", "Bearer none");
        assertEquals(401, MiscUtils.proxyMetadataOf(client, Map.of("id", "s1/a.mp4"), new HashMap<>(headers))[0]);
        for (Runnable call : new Runnable[]{() -> MiscHelper.checkToken(new DriveClient(drive.address(), "")),
                () -> MiscHelper.getDownloadLink(client, "other/a.mp4")}) {
            try {
                call.run();
                fail();
            } catch (UncheckedIOException expected) {
            }
        }
    }
}
