// Stand-in for the ad SDK's listener: the ad service is not part of this project.
package com.hbsdk.ad;

public interface IHbAdListener {
    void onAdShow();

    void onAdFailed(HbAdError hbAdError);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
