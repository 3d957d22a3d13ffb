// Stand-in for the shell SDK's pay part: the channel's billing service is not part of this project.
// Nothing here buys anything; it shows the exit dialog and a plain special-area page.
package com.nma.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.nma.pay.callback.ExitCallback;

public class MtPay {
    public static void start(Activity activity) {
        Log.i("MtPay", "start " + activity);
    }

    public static void exitSdk(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirmExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelExit();
                    }
                })
                .show();
    }

    public static void jumpSpecialArea(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Special area")
                .setMessage("The channel's special-area page")
                .setPositiveButton("Close", null)
                .show();
    }
}
