/*
 * The game's main activity, which passes each lifecycle, activity-result, permission, saved-state
 * and configuration callback to the MyActivity singleton. Every override except onKeyDown runs the
 * engine's own handling first and then forwards the call. Key presses go the other way: MyActivity
 * is asked first, and the engine sees the key only when MyActivity declines it.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mellefen.bridge.MyActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 *  游戏主Activity，生命周期转发给 MyActivity
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init(this) runs before the forwarded onCreate, so MyActivity is handed this activity
        // before it sees any lifecycle call from it. A recreated activity passes through here
        // again and rebinds the singleton.
        MyActivity.getInstance().init(this);
        MyActivity.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyActivity.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyActivity.getInstance().onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyActivity.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyActivity.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyActivity.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivity.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyActivity.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyActivity.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyActivity.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MyActivity.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MyActivity.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The || short-circuits, so a key that MyActivity reports as handled never reaches
        // super.onKeyDown. ShellTest shows both cases: the back key returns true and opens the
        // exit dialog, while KEYCODE_A returns false and falls through to the engine.
        return MyActivity.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
