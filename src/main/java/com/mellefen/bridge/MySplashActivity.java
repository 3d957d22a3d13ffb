/*
 * A splash activity that shows a splash ad through HbSplashMgr and leaves it to the SDK to open
 * the game. onCreate stops early when the activity is not its task's root. Otherwise showSplash
 * registers a listener that only logs, names AppActivity as the class to enter afterwards, and
 * then shows the ad by its id.
 */
package com.mellefen.bridge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.hb.api.HbSplashActivity;
import com.hb.api.HbSplashMgr;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

import org.cocos2dx.javascript.AppActivity;

/**
 *  闪屏页，展示开屏广告后进入游戏
 */
public class MySplashActivity extends HbSplashActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止从图标重复进入app
        if (!isTaskRoot()) {
            Log.i("smil","splash - [Workaround] Ignore the activity started from icon!");
            finish();
            return;
        }
        Log.i("smil","splash - onCreate");
        showSplash();
    }

    private void showSplash(){
        //创建闪屏广告
        HbSplashMgr.getInstance().createSplash(new IHbAdListener() {
            @Override
            public void onAdShow() {
                Ut.logD("Splash onAdShow...");
            }

            @Override
            public void onAdFailed(HbAdError hbAdError) {
                Ut.logD("Splash show fail:" + hbAdError.toString());
            }

            @Override
            public void onAdReady() {
                Ut.logD("Splash onAdReady...");
            }

            @Override
            public void onAdClick() {
                Ut.logD("Splash onAdClick...");
            }

            @Override
            public void onAdDismissed() {
                Ut.logD("Splash onAdDismissed...");
            }

            @Override
            public void onAdReward() {

            }
        });

        //闪屏结束后进入的游戏主Activity
        HbSplashMgr.getInstance().setSplashEntryClsNm(AppActivity.class.getName());
        Ut.logD("展示闪屏---->");
        // The listener and the entry class are set before this call, so both are in place when the
        // ad starts; entering AppActivity relies on the SDK, since the listener never starts it.
        HbSplashMgr.getInstance().showSplash("1000001142");
    }
}
