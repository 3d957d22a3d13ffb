/*
 * Starts the app-wide SDKs in two phases. attachBaseContext installs MultiDex, then
 * ControlCenter's dex and the ad SDK's context hook. onCreate then initialises ControlCenter,
 * Umeng analytics with automatic page collection, and the ad SDK's application hook.
 */
package com.mellefen.bridge;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.hb.api.HbAdEntry;
import com.nma.util.ControlCenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 管理广告等SDK初始化修改这里
 */
public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install comes right after super and before the SDK calls, so classes kept in
        // secondary dex files can be loaded when those calls need them.
        super.attachBaseContext(base);

        // 解决方法数超过65535
        MultiDex.install(this);
        //壳相关，壳的classes.dex加载
        ControlCenter.initDex(this);

        //聚合广告 SDK，广告初始化
        HbAdEntry.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 壳初始化
        ControlCenter.init(this);

        // 友盟初始化
        // pushsecret 参数，仅在使用友盟推送服务时填写；若不使用友盟推送服务，请传空值。
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 聚合广告 SDK 初始化
        HbAdEntry.onApplicationCreate();
    }

}
