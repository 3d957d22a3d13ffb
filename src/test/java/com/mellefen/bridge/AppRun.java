package com.mellefen.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

/** Runs the app as Android starts it: the application from the manifest, the launcher, the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    /** MyActivity's statics outlive a test; a new process starts without them. */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(MyActivity.class, "instance", null);
        ReflectionHelpers.setStaticField(MyActivity.class, "mActivity", null);
        ReflectionHelpers.setStaticField(MyActivity.class, "mTime", 0L);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the intent names, then runs what it queued on the main thread. */
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** The launcher's activity, started from the app's launch intent. */
    static Activity splash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    /** The launcher's activity, then the activity that it starts. */
    @SuppressWarnings("unchecked")
    static ActivityController<AppActivity> launch() throws Exception {
        return (ActivityController<AppActivity>) start(shadowOf(splash()).getNextStartedActivity());
    }

    /** From now on the device has no active network connection. */
    static void offline() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static View ad(Activity activity, String id) {
        return activity.findViewById(android.R.id.content).findViewWithTag(id);
    }
}
