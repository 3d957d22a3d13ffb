/*
 * Robolectric tests of the shell features reached from the running game: the exit dialog on the
 * back key, the special-area page and the privacy page. The dialogs come from the MtPay stub, so
 * each test reads them from Robolectric's latest-dialog record.
 */
package com.mellefen.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShellTest extends AppRun {
    @Test
    public void backKeyAsksToExitAndCancelKeepsTheGame() throws Exception {
        AppActivity game = launch().get();
        // Any key other than back is not consumed and opens no dialog.
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The back key is consumed, so AppActivity does not pass it to the engine, and the exit
        // dialog shows.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // Cancel leads to onCancelExit. The dialog closes, and the game keeps running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void specialAreaOpensOnTheGame() throws Exception {
        launch();
        DelegateClass.jumpSpecialArea();
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(page.isShowing());
        assertEquals("Special area", shadowOf(page).getTitle());
    }

    @Test
    public void privacyPageOpensFromTheGame() throws Exception {
        AppActivity game = launch().get();
        DelegateClass.jumpUrl();
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // jumpUrl asks the system to view a fixed page address with ACTION_VIEW.
        assertEquals("http://www.game-studio.example/private.html", view.getDataString());
    }
}
