package com.github.ralmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ralmelia.parser.CallHelpers;
import com.github.ralmelia.parser.GuardedAndroidCalls;
import com.github.ralmelia.parser.GuardedCalls;
import com.github.ralmelia.parser.GuardedCalls2;
import com.github.ralmelia.parser.GuardedUtils;
import com.github.ralmelia.parser.MiscHelper;
import com.github.ralmelia.parser.ObjectCasts;
import com.github.ralmelia.spider.merge.MiscUtils;
import com.github.ralmelia.spider.merge.ObjectCastHelper;
import com.github.ralmelia.spider.merge.SystemUtilHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the Android framework on the JVM, so dialogs, views and preferences work here
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidWrappersTest {
    /**
     * setup() takes the activity to resumed, so a dialog can attach to its window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void dialogIsBuiltShownAndReportsItsDismissal() {
        List<String> events = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        MiscHelper.setDialogTitle(builder, "Sign in");
        GuardedCalls.neutralButton(builder, "Later", (DialogInterface.OnClickListener) (d, which) -> events.add("later"));
        MiscHelper.setNegativeAction(builder, "No", (DialogInterface.OnClickListener) (d, which) -> events.add("no"));
        // Buttons exist only after show, so getButton below depends on this call.
        AlertDialog dialog = ObjectCastHelper.showDialog(builder);
        // Set after show, yet it still sees the dismissal that the click causes later.
        MiscUtils.setOnDismiss(dialog, (DialogInterface.OnDismissListener) d -> events.add("dismissed"));

        assertTrue(dialog.isShowing());
        assertEquals("Sign in", shadowOf(dialog).getTitle().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the pending main-looper work so the click and dismiss callbacks fire before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // The order is fixed: the button handler runs before the dialog dismisses.
        assertEquals(List.of("no", "dismissed"), events);
    }

    @Test
    public void viewIsAddedWithMarginsAndGravity() {
        LinearLayout parent = new LinearLayout(activity);
        TextView view = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 20);
        // Arguments go left, top, right, bottom, as the assertion below reads them.
        MiscUtils.applyMargins(params, 1, 2, 3, 4);
        CallHelpers.addView(parent, view, params);
        GuardedUtils.setGravity(view, Gravity.CENTER);

        assertSame(view, parent.getChildAt(0));
        LinearLayout.LayoutParams added = (LinearLayout.LayoutParams) view.getLayoutParams();
        assertEquals(List.of(1, 2, 3, 4), List.of(added.leftMargin, added.topMargin, added.rightMargin, added.bottomMargin));
        assertEquals(Gravity.CENTER, view.getGravity());
    }

    @Test
    public void preferencesBase64JoinAndBuildValues() {
        SharedPreferences preferences = activity.getSharedPreferences("test", Context.MODE_PRIVATE);
        // commit() returns true once the write is saved.
        assertTrue(SystemUtilHelper.commitEditor(preferences.edit().putBoolean("seen", true)));
        assertTrue(GuardedAndroidCalls.getBoolean(preferences, "seen", false));
        // Decoding and encoding again must give the same text. NO_WRAP leaves out the newline that
        // DEFAULT would add.
        assertEquals("aGk=", Base64.encodeToString(ObjectCastHelper.decodeBase64("aGk=".getBytes(), Base64.DEFAULT), Base64.NO_WRAP));
        assertEquals("a,b", GuardedCalls2.joinText(",", List.of("a", "b")));
        assertEquals(Build.BRAND, SystemUtilHelper.brand());
        assertEquals(Build.VERSION.RELEASE, ObjectCasts.release());
        // Holds only while the tests run at SDK level 35.
        assertEquals(35, GuardedUtils.sdkInt());
        // Must be the same instance, not an equal one.
        assertSame(activity.getBaseContext(), MiscHelper.baseContext(activity));
    }
}
