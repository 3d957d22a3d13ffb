// Stand-in for the ad SDK's entry points: the ad service is not part of this project, so each
// call logs what it receives.
package com.hb.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hbsdk.Ut;

import java.util.Arrays;

public class HbAdEntry {
    public static void attachBaseContext(Context context) {
        Ut.logD("attachBaseContext " + context);
    }

    public static void onApplicationCreate() {
        Ut.logD("onApplicationCreate");
    }

    public static void onActivityCreate(Activity activity) {
        Ut.logD("onActivityCreate " + activity);
    }

    public static void onDestroy(Activity activity) {
        Ut.logD("onDestroy " + activity);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ut.logD("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Ut.logD("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }
}
