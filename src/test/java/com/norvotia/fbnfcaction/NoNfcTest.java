/*
 * Starts each NFC screen without calling enableNfc and expects the missing-NFC alert. It also
 * checks that the alert's confirm button finishes the screen.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvotia.fbnfcaction.activity.ControllerTestActivity;
import com.norvotia.fbnfcaction.activity.DeviceVerificationActivity;
import com.norvotia.fbnfcaction.activity.UpDateDeviceProcedureActivity;
import com.norvotia.fbnfcaction.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A phone without NFC is told so on every NFC screen, and leaving closes the screen. */
public class NoNfcTest extends AppTestBase {

    @Test
    public void everyNfcScreenSaysNfcIsMissing() {
        // Marks consent as given, so the launcher's latest alert is the NFC one rather than the
        // consent dialog.
        SpUtils.putFirst();
        Intent[] screens = {
                new Intent(RuntimeEnvironment.getApplication(), DeviceVerificationActivity.class),
                mainIntent(0),
                new Intent(RuntimeEnvironment.getApplication(), ControllerTestActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), UpDateDeviceProcedureActivity.class)};
        for (Intent screen : screens) {
            Activity activity = start(screen).get();
            // Each screen raises its own alert, so the latest one belongs to the activity just
            // started.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("设备不支持NFC！", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the dialog's click handling before the finishing check.
            idle();
            assertTrue(activity.isFinishing());
        }
    }
}
