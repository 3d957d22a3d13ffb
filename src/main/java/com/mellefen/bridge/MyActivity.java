/*
 * Holds the game's Java-side ad and lifecycle state for a Cocos2dx activity. init stores the
 * activity in a static field, onCreate builds five HbAd objects (banner, interstitial, reward
 * video, full-screen video and feed), and the show and hide methods that DelegateClass calls act
 * on those objects. The lifecycle methods forward each event to ControlCenter or HbAdEntry and to
 * every non-null ad, and onDestroy releases the ads and sets them to null. Callbacks into the game
 * are JavaScript strings run on the GL thread through Cocos2dxJavascriptJavaBridge. init must run
 * before onCreate and before any method that touches mActivity, because mActivity is assigned only
 * there.
 */
package com.mellefen.bridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.nma.pay.callback.ExitCallback;
import com.nma.util.ControlCenter;
import com.nma.util.MtPay;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 *  桥接类，Java调用 C++ 调用这里
 */
public class MyActivity {
    /**
     * Static, so every instance shares it, including one that getInstance created before init; it
     * holds the activity from the latest init call.
     */
    private static Cocos2dxActivity mActivity;
    /**
     * getInstance fills this lazily, and init overwrites it with its own receiver, so
     * DelegateClass reaches whichever object last ran init.
     */
    private static MyActivity instance = null;
    private Boolean isInit = false;

    //渠道，默认为 2
    private static int channel = 2;

    /**
     * channel is also read by the feed code. With the default of 2, showFeedAd skips its immediate
     * setFeedVisibility call, and a feed failure falls back to the interstitial.
     */
    public static int getChannel() {
        return channel;
    }

    public static MyActivity getInstance() {
        if (null == instance) {
            instance = new MyActivity();
        }
        return instance;
    }

    // 传递Activity
    public void init(Cocos2dxActivity activity) {
        instance = this;
        mActivity = activity;
    }


    /**
     * The ad objects are built in onCreate and released in onDestroy; they are null before and after.
     * The null checks make show and lifecycle calls then do nothing.
     */
    private HbAd hbBannerAd;

    private HbAd hbInterstitialAd;

    private HbAd hbFeedAd;

    private HbAd hbVideoAd;

    private HbAd hbFullAd;

    // 上次重新加载视频广告的时间，用于限制加载频率
    private static long mTime = 0;

    /**
     * Each id is passed to both loadAd and showAd of its own HbAd.
     */
    private static String hbBannerAdId = "1000001143";
    private static String hbInterstitialAdId = "1000001147";
    private static String hbFeedAdId = "1000001146";
    private static String hbVideoAdId = "1000001144";
    private static String hbFullAdId = "1000001145";
    private static String msg = "";//调试字符串

    /**
     * Called only from onCreate, right after the banner HbAd is built. No loadAd is issued for the
     * banner in this class before showAd.
     */
    private void showBanner() {
        Log.i("smil","展示横幅广告---->");
        if(null != hbBannerAd){
            hbBannerAd.showAd(hbBannerAdId);
        }
    }

    /**
     * Shows without an isReady check, unlike the two video ads. The feed listener also calls it as
     * a fallback when a feed ad fails.
     */
    public void showInterstitialAd() {
        if (null != hbInterstitialAd) {
            Log.i("smil","展示插屏---->");
            hbInterstitialAd.showAd(hbInterstitialAdId);
        }
    }

    public void setBannerVisibility(){
        if (null != hbBannerAd) {
            hbBannerAd.setVisibility(true);
        }
    }

    public void setBannerInvisibility(){
        if (null != hbBannerAd) {
            hbBannerAd.setVisibility(false);
        }
    }

    /**
     * Called by the video listener's onAdDismissed, so a fresh reward ad starts loading after each
     * one closes.
     */
    private void loadVideoAd(){
        if (null != hbVideoAd) {
            hbVideoAd.loadAd(hbVideoAdId);
        }
    }

    /**
     * Shows the ad when isReady reports true. Otherwise it posts a floating "no ad" message to the
     * game on the GL thread and may request a reload.
     */
    public void showVideoAd(){
        if (null != hbVideoAd) {
            if (hbVideoAd.isReady()) {
                Log.i("smil","展示视频广告...");
                hbVideoAd.showAd(hbVideoAdId);
            } else {
                Log.i("smil","video ad is not ready");
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Manager.Alert.showFloatingTxt(\"暂无广告，请稍后再试\")");
                    }
                });
                // Reloads are throttled through mTime, which showFullAd shares. A reload from
                // either method therefore blocks the other for 3000 ms. Example: a failed tap at
                // t=10000 reloads and sets mTime; a tap at t=12000 shows only the message (2000 is
                // not > 3000); a tap at t=13500 reloads again. The 0 check lets the first miss
                // always reload.
                long curTime = System.currentTimeMillis();
                if (0 == mTime || curTime - mTime > 3000) {
                    mTime = curTime;
                    hbVideoAd.loadAd(hbVideoAdId);
                }
            }
        }
    }

    private void loadFullAd(){
        if (null != hbFullAd) {
            hbFullAd.loadAd(hbFullAdId);
        }
    }

    /**
     * Unlike showVideoAd, a full ad that isn't ready only logs, so the game gets no message back.
     */
    public void showFullAd() {
        if (null != hbFullAd) {
            if (hbFullAd.isReady()) {
                Log.i("smil","展示全屏视频广告...");
                hbFullAd.showAd(hbFullAdId);
            } else {
                Ut.logI("Full ad is not ready");
                long curTime = System.currentTimeMillis();
                if (0 == mTime || curTime - mTime > 3000) {
                    mTime = curTime;
                    hbFullAd.loadAd(hbFullAdId);
                }
            }
        }
    }

    /**
     * Cycles through 0 to 3 in showNativeAd. A value of 0 means the next call does a full showAd
     * instead of only making the feed visible.
     */
    private int nativeCount = 0;

    /**
     * Trace: call 1 sees 0, calls showFeedAd, and the count becomes 1. Calls 2 to 4 only set the
     * feed visible, taking the count to 2, 3 and then 4 % 4 = 0. Call 5 shows again. hideNativeAd
     * leaves the count alone.
     */
    public void showNativeAd(){
        // 每四次重新展示一次，其余只设为可见
        if(nativeCount == 0){
            showFeedAd();
        }else {
            setFeedVisibility();
        }
        ++nativeCount;
        nativeCount %= 4;
        Log.i("smil","feed - nativeCount:" + nativeCount);
    }

    public void hideNativeAd(){
        setFeedInvisibility();
    }

    /**
     * On channel 1 the feed is made visible right after showAd. On other channels, visibility
     * comes from the listener's onAdShow.
     */
    private void showFeedAd() {
        Log.i("smil","展示feed广告---->");
        if (null != hbFeedAd) {
            hbFeedAd.showAd(hbFeedAdId);
            if (1 == channel) {
                setFeedVisibility();
            }
        }
    }

    public void setFeedVisibility(){
        if (null != hbFeedAd) {
            hbFeedAd.setVisibility(true);
        }
    }

    public void setFeedInvisibility(){
        if (null != hbFeedAd) {
            hbFeedAd.setVisibility(false);
        }
    }

    /**
     * Relies on mActivity from init; the log line runs only after MtPay returns.
     */
    public void jumpSpecialArea()
    {
        MtPay.jumpSpecialArea(mActivity);
        Log.i("smil","jumpSpecialArea");
    }

    /**
     * Opens the privacy page in whatever app handles ACTION_VIEW for this URI. Android throws
     * ActivityNotFoundException if no app can handle it.
     */
    public void jumpUrl() {
        Uri uri = Uri.parse("http://www.game-studio.example/private.html");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(it);
    }

    // 默认为 false
    public static boolean isOppo = false;

    /**
     * MtPay.start and HbAdEntry.onActivityCreate run before any HbAd is built. Afterwards the
     * banner is shown at once, the reward and full ads are preloaded, and the feed is only built,
     * so its first showAd happens in showNativeAd.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MtPay.start(mActivity);

        //聚合广告SDK跟开发者业务做绑定
        HbAdEntry.onActivityCreate(mActivity);

        // Each null check keeps a repeated onCreate from building a second HbAd, so the first
        // object and its listener are kept until onDestroy releases them.
        if (null == hbBannerAd) {
            // Every banner callback only logs, so a failed banner is not retried here.
            hbBannerAd = new HbAd(mActivity, new IHbAdListener() {
                @Override
                public void onAdShow() {
                    Log.i("smil","banner ad show");
                }

                @Override
                public void onAdFailed(HbAdError hbAdError) {
                    Log.i("smil","banner show fail:" + hbAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i("smil","banner ad ready");
                }

                @Override
                public void onAdClick() {
                    Log.i("smil","banner ad click");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("smil","banner ad dismiss");
                }

                @Override
                public void onAdReward() {
                }
            }, HbAdType.BANNER);
        }
        // Runs on every onCreate, including a repeated one that kept the existing banner object.
        showBanner();

        if (null == hbInterstitialAd) {
            // This listener only logs, so a failed or dismissed interstitial triggers no reload in
            // this class.
            hbInterstitialAd = new HbAd(mActivity, new IHbAdListener() {
                @Override
                public void onAdShow() {
                    Log.i("smil","insert ad show");
                }

                @Override
                public void onAdFailed(HbAdError errorCode) {
                    Log.i("smil","insert show fail:" + errorCode.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i("smil","insert ad ready");
                }

                @Override
                public void onAdClick() {
                    Log.i("smil","insert ad click");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("smil","insert ad dismiss");
                }

                @Override
                public void onAdReward() {
                }
            }, HbAdType.INTERSTIAL);
        }

        if (null == hbVideoAd) {
            hbVideoAd = new HbAd(mActivity, new IHbAdListener() {
                @Override
                public void onAdShow() {
                    Log.i("smil","Video onAdShow...");
                }

                @Override
                public void onAdFailed(HbAdError errorCode) {
                    Log.i("smil","Video onAdFailed:" + errorCode.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i("smil","Video onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i("smil","Video onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("smil","Video onAdDismissed");
                    // Reloading on dismiss means the next showVideoAd usually finds a ready ad
                    // without hitting the 3000 ms throttle.
                    loadVideoAd();
                }

                @Override
                public void onAdReward() {
                    // 通知游戏发放奖励
                    Log.i("smil","Video onAdReward");
                    // This is the only place the game is told to grant the reward. The call goes
                    // through the GL thread because the JavaScript engine runs there.
                    mActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("AppDelegate.videoCb()");
                            Log.i("smil","激励视频播放成功");
                        }
                    });
                }
            }, HbAdType.REWARDVIDEO);
        }
        // The reward ad is loaded on every onCreate, even when the null check above kept an
        // earlier object.
        Log.i("smil","加载视频广告...");
        // 预加载激励广告
        hbVideoAd.loadAd(hbVideoAdId);

        if (null == hbFullAd) {
            hbFullAd = new HbAd(mActivity, new IHbAdListener() {
                @Override
                public void onAdShow() {
                    Log.i("smil","Full onAdShow..."); 
                }

                @Override
                public void onAdFailed(HbAdError hbAdError) {
                    Log.i("smil","Full onAdFailed:" + hbAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i("smil","Full onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i("smil","Full onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("smil","Full onAdDismissed");
                    // Reloads after each dismissal, matching the reward video, so showFullAd
                    // usually finds a ready ad.
                    loadFullAd();
                }

                @Override
                public void onAdReward() {
                    Log.i("smil","Full onAdReward");
                }
            }, HbAdType.FULLVIDEO);
        }
        Log.i("smil","加载视频广告...");
        // 预加载全屏视频广告
        hbFullAd.loadAd(hbFullAdId);

        if (null == hbFeedAd) {
            hbFeedAd = new HbAd(mActivity, new IHbAdListener() {
                @Override
                public void onAdShow() {
                    Log.i("smil","feed ad show");
                    System.out.print("feed ad show");
                    // For channels other than 1, this callback is what makes a shown feed visible.
                    setFeedVisibility();
                }

                @Override
                public void onAdFailed(HbAdError errorCode) {
                    // feed 失败时改为展示插屏
                    Log.i("smil","feed show fail:" + errorCode.toString());
                    // With the default channel of 2, a failed feed is replaced by the
                    // interstitial. Only channel 0 skips the fallback.
                    if(0 != channel) {
                        showInterstitialAd();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i("smil","feed ad ready");
                }

                @Override
                public void onAdClick() {
                    Log.i("smil","feed ad click");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("smil","feed ad dismiss");
                }

                @Override
                public void onAdReward() {
                }
            }, HbAdType.FEED);
        }
    }


    /**
     * ControlCenter and HbAdEntry are notified first. Then each ad is destroyed and set to null,
     * so later show and lifecycle calls do nothing and the next onCreate builds fresh objects.
     */
    public void onDestroy() {
        ControlCenter.onDestroy(mActivity);
        // 游戏销毁时执行
        HbAdEntry.onDestroy(mActivity);
        if (null != hbBannerAd) {
            hbBannerAd.onDestroy();
            hbBannerAd = null;
        }
        if (null != hbInterstitialAd) {
            hbInterstitialAd.onDestroy();
            hbInterstitialAd = null;
        }
        if (null != hbVideoAd) {
            hbVideoAd.onDestroy();
            hbVideoAd = null;
        }
        if (null != hbFullAd) {
            hbFullAd.onDestroy();
            hbFullAd = null;
        }
        if (null != hbFeedAd) {
            hbFeedAd.onDestroy();
            hbFeedAd = null;
            // Resets the cycle so the first showNativeAd after a rebuild does a full showAd on the
            // new feed object.
            nativeCount = 0;
        }
    }

    /**
     * Forwards results to ControlCenter first, then to the ad SDK; no ad object receives them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 壳的透传
        ControlCenter.onActivityResult(mActivity,requestCode, resultCode, data);
        HbAdEntry.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 壳的透传
        ControlCenter.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
        HbAdEntry.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only onResume and onPause report to MobclickAgent; the analytics session follows these two
     * calls.
     */
    public void onResume() {
        // 壳的透传
        ControlCenter.onResume(mActivity);
        MobclickAgent.onResume(mActivity);
        if (null != hbBannerAd) {
            hbBannerAd.onResume();
        }
        if (null != hbInterstitialAd) {
            hbInterstitialAd.onResume();
        }
        if (null != hbVideoAd) {
            hbVideoAd.onResume();
        }
        if (null != hbFullAd) {
            hbFullAd.onResume();
        }
        if (null != hbFeedAd) {
            hbFeedAd.onResume();
        }
    }

    public void onPause() {
        // 壳的透传
        ControlCenter.onPause(mActivity);
        MobclickAgent.onPause(mActivity);
        if (null != hbBannerAd) {
            hbBannerAd.onPause();
        }
        if (null != hbInterstitialAd) {
            hbInterstitialAd.onPause();
        }
        if (null != hbVideoAd) {
            hbVideoAd.onPause();
        }
        if (null != hbFullAd) {
            hbFullAd.onPause();
        }
        if (null != hbFeedAd) {
            hbFeedAd.onPause();
        }
    }

    public void onStop() {
        // 壳的透传
        ControlCenter.onStop(mActivity);
        if (null != hbBannerAd) {
            hbBannerAd.onStop();
        }
        if (null != hbInterstitialAd) {
            hbInterstitialAd.onStop();
        }
        if (null != hbVideoAd) {
            hbVideoAd.onStop();
        }
        if (null != hbFullAd) {
            hbFullAd.onStop();
        }
        if (null != hbFeedAd) {
            hbFeedAd.onStop();
        }
    }

    public void onStart() {
        // 壳的透传
        ControlCenter.onStart(mActivity);
        if (null != hbBannerAd) {
            hbBannerAd.onStart();
        }
        if (null != hbInterstitialAd) {
            hbInterstitialAd.onStart();
        }
        if (null != hbVideoAd) {
            hbVideoAd.onStart();
        }
        if (null != hbFullAd) {
            hbFullAd.onStart();
        }
        if (null != hbFeedAd) {
            hbFeedAd.onStart();
        }
    }

    public void onRestart() {
        // 壳的透传
        ControlCenter.onRestart(mActivity);
        if (null != hbBannerAd) {
            hbBannerAd.onRestart();
        }
        if (null != hbInterstitialAd) {
            hbInterstitialAd.onRestart();
        }
        if (null != hbVideoAd) {
            hbVideoAd.onRestart();
        }
        if (null != hbFullAd) {
            hbFullAd.onRestart();
        }
        if (null != hbFeedAd) {
            hbFeedAd.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        // 壳的透传
        ControlCenter.onNewIntent(mActivity, intent);
        if (null != hbBannerAd) {
            hbBannerAd.onNewIntent(intent);
        }
        if (null != hbInterstitialAd) {
            hbInterstitialAd.onNewIntent(intent);
        }
        if (null != hbVideoAd) {
            hbVideoAd.onNewIntent(intent);
        }
        if (null != hbFullAd) {
            hbFullAd.onNewIntent(intent);
        }
        if (null != hbFeedAd) {
            hbFeedAd.onNewIntent(intent);
        }
    }

    /**
     * Unlike the other lifecycle methods, this one and onConfigurationChanged reach only the ad
     * objects, not ControlCenter.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (null != hbBannerAd) {
            hbBannerAd.onSaveInstanceState(outState);
        }
        if (null != hbInterstitialAd) {
            hbInterstitialAd.onSaveInstanceState(outState);
        }
        if (null != hbVideoAd) {
            hbVideoAd.onSaveInstanceState(outState);
        }
        if (null != hbFullAd) {
            hbFullAd.onSaveInstanceState(outState);
        }
        if (null != hbFeedAd) {
            hbFeedAd.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (null != hbBannerAd) {
            hbBannerAd.onConfigurationChanged(newConfig);
        }
        if (null != hbInterstitialAd) {
            hbInterstitialAd.onConfigurationChanged(newConfig);
        }
        if (null != hbVideoAd) {
            hbVideoAd.onConfigurationChanged(newConfig);
        }
        if (null != hbFullAd) {
            hbFullAd.onConfigurationChanged(newConfig);
        }
        if (null != hbFeedAd) {
            hbFeedAd.onConfigurationChanged(newConfig);
        }
    }

    /**
     * For the back key it starts MtPay's exit dialog and returns true to mark the key handled.
     * Other keys return false so the caller can handle them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键弹出退出确认
            MtPay.exitSdk(mActivity, new ExitCallback(){
                @Override
                public void onConfirmExit(){
                    // 点击退出确定的回调
                    Log.i("smil","退出弹起操作");
                    // Finishes the activity, then kills the current process by its pid, so the
                    // game exits at once after the user confirms.
                    mActivity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    // 执行退出游戏操作
                    System.exit(0);
                }
                @Override
                public void onCancelExit(){
                    // 点击退出取消的回调
                }
            });
            return true;
        }
        return false;
    }
}
