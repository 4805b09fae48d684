package com.github.ralmelia.spider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the host hands the add-on through init: its context, the activity in front, toasts and a
 * shared background executor.
 */
public class Init {
    /**
     * A cached pool makes threads as tasks need them and reuses idle ones; tasks run side by side,
     * in no set order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static Context context;
    private static Activity activity;

    /**
     * Called by the host. From then on the activity last resumed is the one in front.
     */
    public static void init(Context context) {
        // The application context outlives any activity passed in; the cast below relies on it
        // being the Application.
        Init.context = context.getApplicationContext();
        // Covers an activity already in front, which resumed before the callbacks below existed.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        ((Application) Init.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity resumed) {
                // Nothing clears this on pause or destroy; it changes only when another activity
                // resumes.
                activity = resumed;
            }

            public void onActivityCreated(Activity created, Bundle state) {
            }

            public void onActivityStarted(Activity started) {
            }

            public void onActivityPaused(Activity paused) {
            }

            public void onActivityStopped(Activity stopped) {
            }

            public void onActivitySaveInstanceState(Activity saved, Bundle state) {
            }

            public void onActivityDestroyed(Activity destroyed) {
            }
        });
    }

    /**
     * Null until init is given an activity or one resumes afterwards.
     */
    public static Activity getActivity() {
        return activity;
    }

    /**
     * Shows text in a Toast, on the main thread.
     */
    public static void show(String text) {
        // Toast needs the main looper, so posting makes show callable from any thread; init must
        // have set context first.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
