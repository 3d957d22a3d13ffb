// Stand-in for the ad SDK's log helper: the ad service is not part of this project.
package com.hbsdk;

import android.util.Log;

public class Ut {
    public static void logD(String msg) {
        Log.d("HbSdk", msg);
    }

    public static void logI(String msg) {
        Log.i("HbSdk", msg);
    }
}
