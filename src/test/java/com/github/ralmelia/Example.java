package com.github.ralmelia;

import com.github.ralmelia.parser.GuardedAndroidCalls;
import com.github.ralmelia.parser.MiscHelper;
import com.github.ralmelia.parser.ObjectCasts;
import com.github.ralmelia.spider.Quark;
import com.github.ralmelia.spider.merge.Cleaner;
import com.github.ralmelia.spider.merge.DriveClient;
import com.github.ralmelia.spider.merge.SystemUtilHelper;
import com.github.ralmelia.spider.merge.TypeInfo;
import com.github.ralmelia.stubs.DriveStub;

import java.util.List;

/**
 * README's example: starts the drive stand-in over a new folder with the share "s1", then, through
 * the wrappers, prints a result of two items, Quark's detail of the share and the player content
 * of one of its files. Run it with:
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.github.ralmelia.Example
 */
public class Example {
    public static void main(String[] args) throws Exception {
        DriveStub drive = Drives.start();
        List<Cleaner> items = List.of(new Cleaner("s1/dir", "dir", "", "2 files", true),
                new Cleaner("s1/a.mp4", "a.mp4", "", "10 bytes", false));
        System.out.println(SystemUtilHelper.buildClassesAndList(List.of(new TypeInfo("s1", "Share s1")), items));

        Quark quark = new Quark();
        SystemUtilHelper.initQuark(quark, null, drive.address());
        System.out.println(ObjectCasts.detailContent(quark, List.of("https://pan.quark.cn/s/s1")));

        DriveClient client = new DriveClient(drive.address(), "my-refresh-token");
        MiscHelper.applyShareId(client, "s1");
        System.out.println(GuardedAndroidCalls.playerContent(client, new String[]{"s1/a.mp4"}, "download"));
        drive.stop();
    }
}
