/*
 * Static entry points that the native game side calls. The ad methods forward to the MyActivity
 * singleton from getInstance, and the two getters read MyActivity's static fields, so each call
 * behaves as MyActivity does at that moment.
 */
package com.mellefen.bridge;

/**
 *  桥接类，C++ 调用 Java 调用这里
 */
public class DelegateClass {
    public static int getChannel() {
        return MyActivity.getChannel();
    }

    public static void showRewardAd() {
        MyActivity.getInstance().showVideoAd();
    }

    public static void showInsertAd() {
        MyActivity.getInstance().showInterstitialAd();
    }

    public static void showFullAd() {
        MyActivity.getInstance().showFullAd();
    }

    public static void showNativeAd() {
        MyActivity.getInstance().showNativeAd();
    }

    public static void hideNativeAd() {
        MyActivity.getInstance().hideNativeAd();
    }

    //跳转特殊区域页面
    public static void jumpSpecialArea() {
        MyActivity.getInstance().jumpSpecialArea();
    }

    //跳转html隐私协议页面
    public static void jumpUrl() {
        MyActivity.getInstance().jumpUrl();
    }

    /**
     * Returns MyActivity's public static flag, which is false unless other code assigns it.
     */
    public static boolean isOppo() {
        return MyActivity.isOppo;
    }

}
