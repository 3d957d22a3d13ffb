// Stand-in for the ad SDK's ad object: the ad service is not part of this project. A request
// completes later on the main thread, and fails when the device has no active network. Videos
// play at once when shown; a banner, interstitial or feed shows as a plain placeholder view.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd {
    private final Activity activity;
    private final IHbAdListener listener;
    private final HbAdType type;
    private boolean ready;
    private View view;

    public HbAd(Activity activity, IHbAdListener listener, HbAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    /** Runs loaded, or reports a failure to the listener, from the main thread's queue; then after. */
    static void request(final Activity activity, final IHbAdListener listener, final Runnable loaded,
                        final Runnable after) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
                if (null != network && network.isConnected()) {
                    loaded.run();
                } else {
                    listener.onAdFailed(new HbAdError(-1, "no network"));
                }
                if (null != after) {
                    after.run();
                }
            }
        });
    }

    public void loadAd(String id) {
        log("loadAd " + id);
        request(activity, listener, new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdReady();
            }
        }, null);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final String id) {
        log("showAd " + id);
        if (HbAdType.REWARDVIDEO == type || HbAdType.FULLVIDEO == type) {
            if (!ready) {
                listener.onAdFailed(new HbAdError(-2, "not ready"));
                return;
            }
            ready = false;
            listener.onAdShow();
            if (HbAdType.REWARDVIDEO == type) {
                listener.onAdReward();
            }
            listener.onAdDismissed();
            return;
        }
        request(activity, listener, new Runnable() {
            @Override
            public void run() {
                if (null == view) {
                    TextView text = new TextView(activity);
                    text.setText(type + " AD");
                    text.setTextColor(Color.WHITE);
                    text.setBackgroundColor(HbAdType.BANNER == type ? 0xff1565c0
                            : HbAdType.FEED == type ? 0xff2e7d32 : 0xffb71c1c);
                    text.setGravity(Gravity.CENTER);
                    text.setPadding(40, 40, 40, 40);
                    activity.addContentView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            HbAdType.INTERSTIAL == type ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                            HbAdType.BANNER == type ? Gravity.BOTTOM : Gravity.CENTER));
                    view = text;
                }
                view.setTag(id);
                view.setVisibility(View.VISIBLE);
                listener.onAdShow();
            }
        }, null);
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
        if (null != view) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void log(String what) {
        Ut.logD(type + " " + what);
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStart() {
        log("onStart");
    }

    public void onStop() {
        log("onStop");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState " + outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged " + newConfig);
    }
}
