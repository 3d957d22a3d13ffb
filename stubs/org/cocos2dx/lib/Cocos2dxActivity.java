// Stand-in for the Cocos2d-x engine's activity: the engine itself is not part of this project.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;

public class Cocos2dxActivity extends Activity {
    /** Queues the task on the main thread, standing in for the engine's GL thread. */
    public void runOnGLThread(Runnable runnable) {
        new Handler(getMainLooper()).post(runnable);
    }
}
