// Stand-in for the Cocos2d-x engine's script bridge: there is no script engine here, so the script
// that the engine would run in the game is logged instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJs", value);
    }
}
