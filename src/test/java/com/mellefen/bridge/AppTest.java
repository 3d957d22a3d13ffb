/*
 * Robolectric tests of app start, game start, lifecycle forwarding and the channel queries, all
 * read from the log lines that the stub SDKs write. words() reduces each log line to the word that
 * names a call, so a whole call order can be compared as one list.
 */
package com.mellefen.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class AppTest extends AppRun {
    @Test
    public void appStartLoadsTheShellAndStartsTheSdks() {
        // The application class comes from the manifest, as on a device.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(logs("MultiDex").contains("install done"));
        // The shell's dex is set up before the shell is initialised, and each is called once.
        assertEquals(Arrays.asList("initDex", "init"), words("ControlCenter", ""));
        assertEquals(Arrays.asList("attachBaseContext", "onApplicationCreate"), words("HbSdk", ""));
        // The real analytics SDK ran: without its native part it says that it could not start.
        assertEquals(1, logs("UMConfigure").size());
    }

    @Test
    public void gameStartShowsTheBannerAndPreloadsTheVideos() throws Exception {
        ActivityController<AppActivity> controller = launch();
        AppActivity game = controller.get();
        // The banner is found by its ad-id tag. It is visible once the launch has idled the main
        // thread.
        View banner = ad(game, "1000001143");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Both videos are preloaded when the game starts, before any show call.
        assertTrue(logs("smil").containsAll(Arrays.asList("banner ad show", "Video onAdReady", "Full onAdReady")));
        // Banner visibility changes at once, through the ad's setVisibility.
        MyActivity.getInstance().setBannerInvisibility();
        assertEquals(View.GONE, banner.getVisibility());
        MyActivity.getInstance().setBannerVisibility();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A game activity recreated in the same process gets ads of its own.
        controller.recreate();
        idle();
        // The banner on the recreated activity is a new view, looked up on the new activity.
        assertEquals(View.VISIBLE, ad(controller.get(), "1000001143").getVisibility());
    }

    @Test
    public void lifecycleReachesTheShellAndEveryAdAndIsHarmlessBeforeOnCreate() throws Exception {
        // These calls come before any activity exists, and the test passes only if MyActivity
        // handles them without one.
        MyActivity early = MyActivity.getInstance();
        early.onResume();
        early.onPause();
        early.onDestroy();
        ActivityController<AppActivity> game = launch();
        // Clears the launch logs, so only the calls driven below are counted.
        ShadowLog.reset();
        game.pause().saveInstanceState(new Bundle()).stop().restart().resume()
                .configurationChange(new Configuration()).newIntent(new Intent());
        // Called directly, because ActivityController has no step that delivers a permission
        // result.
        game.get().onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
        game.pause().stop().destroy();
        List<String> shell = Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onRequestPermissionsResult", "onPause", "onStop", "onDestroy");
        // The shell list has no onSaveInstanceState or onConfigurationChanged entry, because
        // ControlCenter has no such methods.
        assertEquals(shell, words("ControlCenter", ""));
        // With the prefix "on", "onRequestPermissionsResult ..." becomes
        // "RequestPermissionsResult". The per-ad lines begin with the ad type and are skipped, so
        // only these two entry-level calls remain.
        assertEquals(Arrays.asList("RequestPermissionsResult", "Destroy"), words("HbSdk", "on"));
        List<String> ads = Arrays.asList("onPause", "onSaveInstanceState", "onStop", "onRestart", "onStart", "onResume",
                "onConfigurationChanged", "onNewIntent", "onPause", "onStop", "onDestroy");
        // Each HbAdType name begins the log lines for that ad. Every one of the five ads must
        // receive the full sequence, including saved state and configuration changes.
        for (String type : Arrays.asList("BANNER", "INTERSTIAL", "REWARDVIDEO", "FULLVIDEO", "FEED")) {
            assertEquals(ads, words("HbSdk", type + " "));
        }
    }

    @Test
    public void channelQueriesAnswerAsGiven() {
        // The channel is fixed at 2, and the Oppo check answers false.
        assertEquals(2, DelegateClass.getChannel());
        assertFalse(DelegateClass.isOppo());
    }

    /** The first word of each log line of the tag that starts with the prefix, after the prefix. */
    private static List<String> words(String tag, String prefix) {
        // For example, with the prefix "BANNER ", the line "BANNER onPause" gives "onPause". With
        // the empty prefix, "initDex <context>" gives "initDex".
        return logs(tag).stream().filter(log -> log.startsWith(prefix))
                .map(log -> log.substring(prefix.length()).split(" ")[0]).collect(Collectors.toList());
    }
}
