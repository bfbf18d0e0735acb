/*
 * Drives the real-time data page of MainActivity against a simulated FieldDevice. Each test first
 * calls openRealTimePage, which sets the shared main controller, then presses a page button,
 * delivers touch intents and checks three things: the messages the device received, the hint
 * shown, and the texts in the page's views. The first test reads a collector and then fails a
 * second read. The second test sends two gateway commands. The third checks which buttons each
 * device type shows.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvotia.fbnfcaction.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import device.FieldDevice;

/** The real-time data page. */
public class RealTimeDataTest extends AppTestBase {

    /**
     * Reassigned by every openRealTimePage call, so after deviceTypeDecidesNameAndButtons it holds
     * only the last of its five activities.
     */
    private ActivityController<MainActivity> main;

    private View openRealTimePage(int deviceType) {
        enableNfc();
        main = start(mainIntent(deviceType));
        clickNavigation(main.get(), 0);
        // The page is child 1 of frame_layout, so this lookup depends on the order in which views
        // are added to that container.
        return ((ViewGroup) main.get().findViewById(R.id.frame_layout)).getChildAt(1);
    }

    @Test
    public void readFillsTheChannelListOfACollector() {
        // The second value is the float 1.5 written as four big-endian bytes (ByteBuffer's default
        // order), which the page must show as "1.5".
        FieldDevice device = place(new FieldDevice(0, 105, "12345678")
                .realTime(0, 2, (byte) 0, (byte) 123)
                .realTime(1, 6, ByteBuffer.allocate(4).putFloat(1.5f).array())
                .realTime(10010, 0, (byte) 1));
        View page = openRealTimePage(0);
        page.findViewById(R.id.btn_call_realtime).performClick();
        // Two touches: the second arrives while the first exchange is still running.
        main.newIntent(touchDevice());
        main.newIntent(touchDevice());
        waitForHint("读取成功");
        assertEquals("a touch during the exchange is ignored", 1, device.received.stream().filter(m -> m[2] == 0x27).count());

        List<String> rows = texts(page.findViewById(R.id.recyclerView_realtime_data));
        // Nine rows of three texts each, more rows than the device was given values for.
        assertEquals(9 * 3, rows.size());
        int channel1 = rows.indexOf("通道1");
        assertEquals(Arrays.asList("通道1", "123", "在线", "通道2", "1.5", "离线"), rows.subList(channel1, channel1 + 6));
        assertTrue(((TextView) page.findViewById(R.id.tv_update_time)).getText().toString().startsWith("更新时间："));

        // Advances the main looper's clock by two seconds before the next read is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The device stops answering, so the second read cannot finish and the
        // move-away-and-touch-again hint is expected.
        device.answers = false;
        page.findViewById(R.id.btn_call_realtime).performClick();
        main.newIntent(touchDevice());
        waitForHint("设备需要回执计算数据，请执行离开再靠近操作");
        assertTrue("a new read clears the rows shown", texts(page.findViewById(R.id.recyclerView_realtime_data)).isEmpty());
    }

    @Test
    public void gatewaySendsCollectAndControlCommands() {
        FieldDevice device = place(new FieldDevice(1, 105, "12345678"));
        View page = openRealTimePage(1);
        int[] buttons = {R.id.btn_call_realtime_collect, R.id.btn_call_realtime_control};
        int[] commands = {0x2B, 0x2C};
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            main.newIntent(touchDevice());
            // Copied into a local because the lambda below needs an effectively final value, and i
            // changes each pass.
            int command = commands[i];
            // Polls until the newest message's byte at index 2 equals this button's code: 0x2B for
            // collect, 0x2C for control.
            waitFor(() -> !device.received.isEmpty() && device.received.get(device.received.size() - 1)[2] == command);
            waitForHint("召唤实时数据命令下发成功");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void deviceTypeDecidesNameAndButtons() {
        String[] names = {"防水型数据采集器", "Lora网关", "Lora测点", "Lora控制器", "Lora采集器"};
        // Indexed by device type: the read button shows only for types 0 and 2, and collect and
        // control only for type 1.
        boolean[] read = {true, false, true, false, false};
        for (int type = 0; type < names.length; type++) {
            View page = openRealTimePage(type);
            assertEquals(names[type], ((TextView) page.findViewById(R.id.tv_device_name)).getText().toString());
            assertEquals(read[type], page.findViewById(R.id.btn_call_realtime).isShown());
            assertEquals(type == 1, page.findViewById(R.id.btn_call_realtime_collect).isShown());
            assertEquals(type == 1, page.findViewById(R.id.btn_call_realtime_control).isShown());
        }
    }
}
