// Stand-in for the ad SDK's splash manager: the ad service is not part of this project. The splash
// is requested like any ad; once it has shown (or failed) the manager opens the entry class.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;

import com.hbsdk.ad.IHbAdListener;

public class HbSplashMgr {
    private static final HbSplashMgr INSTANCE = new HbSplashMgr();
    Activity splash;
    private IHbAdListener listener;
    private String entryClsNm;

    public static HbSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IHbAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        entryClsNm = className;
    }

    public void showSplash(String id) {
        final Activity activity = splash;
        HbAd.request(activity, listener, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onAdDismissed();
            }
        }, new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent().setClassName(activity, entryClsNm));
                activity.finish();
            }
        });
    }
}
