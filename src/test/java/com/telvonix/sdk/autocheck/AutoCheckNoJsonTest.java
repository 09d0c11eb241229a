/*
 * Checks the case where the SDK starts without the auto-check JSON file. The screen that login
 * opens shows an error dialog, and it finishes once the dialog's positive button is pressed and
 * the main looper has run.
 */
package com.telvonix.sdk.autocheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.telvonix.sdk.TPFSdkInnerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AutoCheckNoJsonTest {

    @Test
    public void withoutTheJsonTheScreenShowsItsErrorAndCloses() throws Exception {
        // A null json writes only the config file.
        android.app.Activity game = AutoCheckActivityTest.startOriginal(null, new ArrayList<>());
        TPFSdkInnerApi.login();
        AutoCheckActivity screen = AutoCheckActivityTest.screen(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有加载/sdcard/auto_check_default.json文件", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work queued by the click run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
