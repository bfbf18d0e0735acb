/*
 * Drives DeviceVerificationActivity through Robolectric with NFC enabled by launcher(). The tests
 * cover the first-run consent dialog, the agreement and privacy pages, and reading a FieldDevice
 * through a simulated tag touch. A read is armed by pressing btn_read and only then delivered as a
 * new intent from touchDevice. Results are awaited by their hint text, and the device's received
 * list records what the phone wrote. SpUtils.putFirst is called wherever the consent dialog must
 * be out of the way.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvotia.fbnfcaction.activity.AgreementActivity;
import com.norvotia.fbnfcaction.activity.DeviceVerificationActivity;
import com.norvotia.fbnfcaction.activity.MainActivity;
import com.norvotia.fbnfcaction.activity.PrivacyActivity;
import com.norvotia.fbnfcaction.bean.DeviceInfoBean;
import com.norvotia.fbnfcaction.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.FieldDevice;

/** Consent, the agreement and privacy pages, identifying a device. */
public class LauncherTest extends AppTestBase {

    /**
     * setup() brings the activity to resumed, so any consent dialog is already showing when this
     * returns.
     */
    private ActivityController<DeviceVerificationActivity> launcher() {
        enableNfc();
        return Robolectric.buildActivity(DeviceVerificationActivity.class).setup();
    }

    @Test
    public void consentIsAskedUntilAgreed() {
        launcher();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户协议和隐私政策", shadowOf(consent).getTitle().toString());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(consent.isShowing());

        // A second launch after agreeing adds no dialog, so the consent persists across
        // activities.
        int shown = ShadowDialog.getShownDialogs().size();
        launcher();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        Activity activity = launcher().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Refusing leaves the first-run flag set, so consent is still asked on the next launch.
        assertTrue(SpUtils.isFirst());
    }

    @Test
    public void linksShowAgreementAndPrivacy() {
        SpUtils.putFirst();
        Activity activity = launcher().get();
        // Each pair is a link view and the string resource its page must show, matched by index to
        // the screen class below.
        int[][] pages = {{R.id.tv_agreement, R.string.agreement_context}, {R.id.tv_privacy, R.string.privacy_context}};
        Class<?>[] screens = {AgreementActivity.class, PrivacyActivity.class};
        for (int i = 0; i < pages.length; i++) {
            activity.findViewById(pages[i][0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The started intent is fed to a fresh activity, so the page's text and its back image
            // can be checked.
            Activity page = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            assertEquals(page.getString(pages[i][1]), ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
            page.findViewById(R.id.img_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void readDeviceThenPasswordOpensItsMainScreen() {
        SpUtils.putFirst();
        // Type 2 shows as Lora测点 and version 105 as V1.05 on the main screen.
        FieldDevice device = place(new FieldDevice(2, 105, "12345678"));
        ActivityController<DeviceVerificationActivity> controller = launcher();
        DeviceVerificationActivity activity = controller.get();

        activity.findViewById(R.id.btn_read).performClick();
        controller.newIntent(touchDevice());
        waitForHint("读取成功");
        // Index 2 of the first written message is the command byte, 0x28, which is the command
        // readDeviceInfo accepts.
        assertEquals(0x28, device.received.get(0)[2]);

        ((EditText) activity.findViewById(R.id.edit_password)).setText("12345678");
        activity.findViewById(R.id.btn_sure).performClick();
        // A matching password finishes the launcher and starts MainActivity with the intent
        // checked below.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        clickNavigation(main, 0);
        View page = main.findViewById(R.id.frame_layout);
        assertTrue(texts(page).contains("Lora测点"));
        assertTrue(texts(page).contains("V1.05"));
    }

    @Test
    public void passwordMustMatchAReadDevice() {
        SpUtils.putFirst();
        place(new FieldDevice(0, 105, "12345678"));
        ActivityController<DeviceVerificationActivity> controller = launcher();
        DeviceVerificationActivity activity = controller.get();

        // Confirming before any read is refused with 读取失败.
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("读取失败", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_read).performClick();
        controller.newIntent(touchDevice());
        waitForHint("读取成功");
        ((EditText) activity.findViewById(R.id.edit_password)).setText("87654321");
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("密码与设备匹配不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tagCountsOnlyWhileTheReadHintShows() {
        SpUtils.putFirst();
        FieldDevice device = place(new FieldDevice(0, 105, "12345678"));
        // A touch without first pressing read is ignored, and nothing is written to the device.
        launcher().newIntent(touchDevice());
        idle();
        assertTrue(device.received.isEmpty());
    }

    /** Touches a device whose controller does not answer, after pressing read. */
    private FieldDevice readSilentDevice() {
        SpUtils.putFirst();
        FieldDevice device = place(new FieldDevice(0, 105, "12345678"));
        // With answers off the device gets the phone's writes but gives no reply.
        device.answers = false;
        ActivityController<DeviceVerificationActivity> controller = launcher();
        controller.get().findViewById(R.id.btn_read).performClick();
        controller.newIntent(touchDevice());
        return device;
    }

    @Test
    public void unansweredReadAsksToTouchAgain() {
        readSilentDevice();
        waitForHint("设备需要回执计算数据，请执行离开再靠近操作");
    }

    @Test
    public void tagLeavingMidReadFails() {
        FieldDevice device = readSilentDevice();
        // Waits until the phone has written something, so the tag leaves mid-read rather than
        // before it starts.
        waitFor(() -> !device.received.isEmpty());
        FieldDevice.remove(UID);
        waitForHint("读取失败，请重新尝试");
    }
}
