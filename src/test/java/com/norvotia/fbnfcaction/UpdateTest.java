/*
 * Exercises the firmware update screen. The test fills address, port and file name, presses send,
 * then touches the device. It checks what the device stored under keys 5607 to 5609, the last
 * command byte, and the return to DeviceVerificationActivity. The second test shows each empty
 * field gets its own toast and that a later touch sends nothing.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.norvotia.fbnfcaction.activity.DeviceVerificationActivity;
import com.norvotia.fbnfcaction.activity.UpDateDeviceProcedureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import device.FieldDevice;

/** The firmware update screen. */
public class UpdateTest extends AppTestBase {

    private ActivityController<UpDateDeviceProcedureActivity> open() {
        enableNfc();
        return start(new Intent(RuntimeEnvironment.getApplication(), UpDateDeviceProcedureActivity.class));
    }

    /**
     * Sets all three fields and presses send in one step; the tag touch must be delivered
     * separately afterwards.
     */
    private static void fill(UpDateDeviceProcedureActivity activity, String url, String port, String file) {
        ((EditText) activity.findViewById(R.id.ed_url_value)).setText(url);
        ((EditText) activity.findViewById(R.id.ed_port_value)).setText(port);
        ((EditText) activity.findViewById(R.id.ed_file_value)).setText(file);
        activity.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void sendsTheTargetThenTheOrderAndReturnsToTheLauncher() {
        FieldDevice device = place(new FieldDevice(0, 105, "12345678"));
        ActivityController<UpDateDeviceProcedureActivity> controller = open();
        UpDateDeviceProcedureActivity activity = controller.get();
        fill(activity, "update.example.com", "8080", "fw.bin");
        controller.newIntent(touchDevice());
        controller.newIntent(touchDevice());
        waitForHint("下发命令成功，请退出并等待一段时间重新进入");
        // One exchange is two messages; the second touch adds none.
        assertEquals("a touch during the exchange is ignored", 2, device.received.size());

        // Stored as ASCII with no terminator, since array equality also checks the length.
        assertArrayEquals("update.example.com".getBytes(StandardCharsets.US_ASCII), device.params.get(5607));
        // Port 8080 is stored big-endian in two bytes: 0x1F × 256 + 0x90 = 7936 + 144 = 8080.
        assertArrayEquals(new byte[]{0x1F, (byte) 0x90}, device.params.get(5608));
        assertArrayEquals("fw.bin".getBytes(StandardCharsets.US_ASCII), device.params.get(5609));
        assertEquals(0x2A, device.received.get(device.received.size() - 1)[2]);

        // After two seconds of looper time the screen starts DeviceVerificationActivity and
        // finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(DeviceVerificationActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachEmptyFieldIsNamed() {
        FieldDevice device = place(new FieldDevice(0, 105, "12345678"));
        ActivityController<UpDateDeviceProcedureActivity> controller = open();
        // A single space already counts as an empty address.
        String[][] cases = {
                {" ", "8080", "fw.bin", "固件升级地址不能为空"},
                {"update.example.com", "", "fw.bin", "固件升级端口不能为空"},
                {"update.example.com", "8080", "", "固件名称不能为空"}};
        for (String[] fields : cases) {
            fill(controller.get(), fields[0], fields[1], fields[2]);
            // Each case leaves one field empty, so the latest toast must name exactly that field.
            assertEquals(fields[3], ShadowToast.getTextOfLatestToast());
        }
        // After only failed sends, a touch produces no exchange.
        controller.newIntent(touchDevice());
        idle();
        assertTrue(device.received.isEmpty());
    }
}
