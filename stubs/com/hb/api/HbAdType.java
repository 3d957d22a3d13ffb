// Stand-in for the ad SDK's ad types: the ad service is not part of this project.
package com.hb.api;

public enum HbAdType {
    BANNER, INTERSTIAL, REWARDVIDEO, FULLVIDEO, FEED
}
