/*
 * Opens the me page from a MainActivity started with NFC. The tests check which screens its
 * buttons start and the password dialog in front of the firmware update.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvotia.fbnfcaction.activity.ControllerTestActivity;
import com.norvotia.fbnfcaction.activity.FeedbackActivity;
import com.norvotia.fbnfcaction.activity.MainActivity;
import com.norvotia.fbnfcaction.activity.UpDateDeviceProcedureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "me" page. */
public class MeTest extends AppTestBase {

    private View openMePage(Activity main) {
        clickNavigation(main, 2);
        // Only the parameter page exists before this click, so the me page becomes the frame's
        // second child.
        return ((ViewGroup) main.findViewById(R.id.frame_layout)).getChildAt(1);
    }

    /**
     * Opens the password dialog from the firmware button, types the text and confirms, returning
     * the dialog so callers can check whether it closed.
     */
    private static Dialog enterPassword(View page, String password) {
        page.findViewById(R.id.btn_firmware_update).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_password)).setText(password);
        dialog.findViewById(R.id.btn_sure).performClick();
        return dialog;
    }

    @Test
    public void buttonsOpenControllerTestUpdateAndFeedback() {
        enableNfc();
        MainActivity main = this.<MainActivity>start(mainIntent(3)).get();
        View page = openMePage(main);

        page.findViewById(R.id.btn_controller_test).performClick();
        assertEquals(ControllerTestActivity.class, nextStarted(main));
        // Surrounding spaces do not stop 321 from being accepted.
        Dialog password = enterPassword(page, " 321 ");
        assertFalse(password.isShowing());
        assertEquals(UpDateDeviceProcedureActivity.class, nextStarted(main));
        page.findViewById(R.id.btn_feedback).performClick();
        assertEquals(FeedbackActivity.class, nextStarted(main));
    }

    @Test
    public void controllerTestIsForType3AndUpdateNeedsItsPassword() {
        enableNfc();
        MainActivity main = this.<MainActivity>start(mainIntent(0)).get();
        View page = openMePage(main);
        // With mainIntent(0) the controller test button is hidden; with mainIntent(3) it is shown
        // and starts ControllerTestActivity.
        assertFalse(page.findViewById(R.id.btn_controller_test).isShown());

        Dialog password = enterPassword(page, "123");
        assertEquals(main.getString(R.string.tip_password_error), ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the dialog open and starts nothing.
        assertTrue(password.isShowing());
        assertEquals(null, nextStarted(main));
    }
}
