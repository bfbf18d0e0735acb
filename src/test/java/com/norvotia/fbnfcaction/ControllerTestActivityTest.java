/*
 * Drives the controller test screen against a FieldDevice. A button picks the command, then a
 * touch intent runs the exchange on a worker thread, and the test waits for the result dialog.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvotia.fbnfcaction.activity.ControllerTestActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import device.FieldDevice;

/** The controller test screen. */
public class ControllerTestActivityTest extends AppTestBase {

    @Test
    public void openAndCloseSwitchTheRelayAndShowItsState() {
        FieldDevice device = place(new FieldDevice(3, 105, "12345678"));
        enableNfc();
        ActivityController<ControllerTestActivity> controller =
                start(new Intent(RuntimeEnvironment.getApplication(), ControllerTestActivity.class));

        // The command is chosen before the touch, and the touch starts the exchange.
        controller.get().findViewById(R.id.btn_open).performClick();
        controller.newIntent(touchDevice());
        // This second touch arrives while the first exchange is still running.
        controller.newIntent(touchDevice());
        waitForHint("下发命令成功,当前控制器为：开");
        assertEquals(1, device.relay);
        assertEquals("a touch during the exchange is ignored", 1, device.received.size());

        // Moves the main looper's clock forward two seconds, so delayed posts from the first
        // exchange run before the close command.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.get().findViewById(R.id.btn_close).performClick();
        controller.newIntent(touchDevice());
        waitForHint("下发命令成功,当前控制器为：关");
        assertEquals(0, device.relay);
    }
}
