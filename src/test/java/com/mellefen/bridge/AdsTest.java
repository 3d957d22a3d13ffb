/*
 * Robolectric tests that make ad calls through DelegateClass's static methods on a launched game.
 * They check the outcome by log lines under the HbSdk, smil and Cocos2dxJs tags, and by
 * placeholder views found through their ad-id tag. AppRun resets MyActivity's statics before each
 * test, so each test starts as a new process. offline() makes every later ad request in the stubs
 * fail, so the tests can reach the failure paths.
 */
package com.mellefen.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends AppRun {
    /**
     * The script the game is told to run when no ad is available. The stub bridge logs it under
     * Cocos2dxJs, so counting it counts the "no ad" notices the player would see.
     */
    private static final String NO_AD = "Manager.Alert.showFloatingTxt(\"暂无广告，请稍后再试\")";

    @Test
    public void splashShowsItsAdThenOpensTheGameAndEnds() throws Exception {
        Activity splash = splash();
        assertTrue(logs("HbSdk").containsAll(Arrays.asList("Splash onAdShow...", "Splash onAdDismissed...")));
        // HbSplashMgr starts the entry class only after the splash request completes, and that
        // class is the game activity.
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashThatIsNotTheTaskRootEndsWithoutAnAd() {
        ActivityController<MySplashActivity> splash = Robolectric.buildActivity(MySplashActivity.class);
        // A splash that is not the task root is started on top of an existing task, so it only
        // finishes: it starts nothing and requests no splash ad.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.create();
        idle();
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(logs("HbSdk").contains("Splash onAdShow..."));
    }

    @Test
    public void readyRewardVideoRewardsOnceAndLoadsTheNext() throws Exception {
        launch();
        // Clears the launch logs, which already contain "Video onAdReady" from the preload, so
        // only lines from this call are counted.
        ShadowLog.reset();
        DelegateClass.showRewardAd();
        idle();
        assertEquals(Collections.singletonList("AppDelegate.videoCb()"), logs("Cocos2dxJs"));
        // The trailing "Video onAdReady" shows that a new video was loaded after the dismissal.
        // The single videoCb line above shows the reward reached the game once.
        assertEquals(Arrays.asList("展示视频广告...", "Video onAdShow...", "Video onAdReward", "Video onAdDismissed",
                "激励视频播放成功", "Video onAdReady"), logs("smil"));
    }

    @Test
    public void videosThatAreNotReadyShareOneThrottledReload() throws Exception {
        // Going offline before launch makes both video preloads fail, so neither video is ready
        // when shown.
        offline();
        launch();
        ShadowLog.reset();
        DelegateClass.showRewardAd();
        DelegateClass.showRewardAd();
        DelegateClass.showFullAd();
        idle();
        // Each rewarded call that has no ready video gives one notice, and the full-screen call
        // gives none, so the total is two.
        assertEquals(Arrays.asList(NO_AD, NO_AD), logs("Cocos2dxJs"));
        // Two rewarded calls and one full-screen call inside the same window lead to a single
        // video reload. The full-screen video does not reload at all.
        assertEquals(1, logs("smil").stream().filter(log -> log.startsWith("Video onAdFailed")).count());
        assertFalse(logs("smil").stream().anyMatch(log -> log.startsWith("Full onAdFailed")));
        // Sleeps past the throttle window. After that, a full-screen call starts a reload of its
        // own, which fails because the device is still offline.
        Thread.sleep(3001);
        DelegateClass.showFullAd();
        idle();
        assertTrue(logs("smil").stream().anyMatch(log -> log.startsWith("Full onAdFailed")));
        // The failed full-screen reload adds no notice, so the count is still two.
        assertEquals(2, logs("Cocos2dxJs").size());
    }

    @Test
    public void readyFullVideoShowsAndLoadsTheNext() throws Exception {
        launch();
        ShadowLog.reset();
        DelegateClass.showFullAd();
        idle();
        assertEquals(Arrays.asList("展示全屏视频广告...", "Full onAdShow...", "Full onAdDismissed", "Full onAdReady"),
                logs("smil"));
        assertTrue(logs("Cocos2dxJs").isEmpty());
    }

    @Test
    public void interstitialShowsOnTheGame() throws Exception {
        AppActivity game = launch().get();
        DelegateClass.showInsertAd();
        idle();
        // The interstitial is found by the id that showInsertAd passes, which the stub stores as
        // the view's tag.
        assertEquals(View.VISIBLE, ad(game, "1000001147").getVisibility());
    }

    @Test
    public void nativeAdRequestsAFreshFeedEveryFourthCallAndFallsBackToTheInterstitial() throws Exception {
        ActivityController<AppActivity> game = launch();
        DelegateClass.showNativeAd();
        idle();
        assertEquals(View.VISIBLE, ad(game.get(), "1000001146").getVisibility());
        // A recreated game activity starts the cycle again with a feed of its own.
        game.recreate();
        DelegateClass.showNativeAd();
        idle();
        View feed = ad(game.get(), "1000001146");
        assertEquals(View.VISIBLE, feed.getVisibility());
        // From here every ad request fails. A failure log therefore proves that a request was
        // actually made.
        offline();
        for (int call = 2; call <= 4; call++) {
            DelegateClass.hideNativeAd();
            // hideNativeAd hides the feed at once, with no main-thread idle needed.
            assertEquals(View.GONE, feed.getVisibility());
            DelegateClass.showNativeAd();
            idle();
            assertEquals(View.VISIBLE, feed.getVisibility());
        }
        // Calls 2 to 4 only make the existing feed visible again and make no request. Call 5
        // starts a new cycle and requests a fresh feed, so requests come on calls 1, 5, 9 and so
        // on.
        assertFalse(logs("smil").stream().anyMatch(log -> log.startsWith("feed show fail")));
        DelegateClass.showNativeAd();
        idle();
        assertTrue(logs("smil").stream().anyMatch(log -> log.startsWith("feed show fail")));
        // When the fresh feed fails, the game falls back to the interstitial, which also fails
        // while offline.
        assertTrue(logs("smil").stream().anyMatch(log -> log.startsWith("insert show fail")));
    }
}
