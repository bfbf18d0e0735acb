/*
 * Exercises the parameter page, the first child of MainActivity's frame, against a FieldDevice
 * that holds parameter bytes by id. Every operation follows one order: press a button to arm it,
 * deliver a tag touch, wait for the hint, then idle two seconds. The dictionary must be called and
 * parameters ticked before read, send or export work. Fields main and page are set by open and
 * shared by the helpers. The device's received list and params map show which frames were sent and
 * which values landed.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvotia.fbnfcaction.activity.DeviceVerificationActivity;
import com.norvotia.fbnfcaction.activity.MainActivity;
import com.norvotia.fbnfcaction.bean.DeviceParam;
import com.norvotia.fbnfcaction.model.DictManager;
import com.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.FieldDevice;

/** The parameter page. */
public class ParamSettingTest extends AppTestBase {
    /**
     * Big-endian 0x00BC614E is 12345678, the address row's value once read.
     */
    private static final byte[] ADDRESS = {0x00, (byte) 0xBC, 0x61, 0x4E};

    private ActivityController<MainActivity> main;
    private View page;

    /**
     * Holds a GBK name, a one-byte sound switch set to 1 and the address; the page lists them in
     * the order address, name, sound.
     */
    private FieldDevice standardDevice() {
        return new FieldDevice(0, 105, "12345678")
                .param(5002, "站点A".getBytes(Charset.forName("GBK")))
                .param(5009, (byte) 1)
                .param(4836, ADDRESS);
    }

    private void open(FieldDevice device) {
        enableNfc();
        place(device);
        // The parameter page is the only child of the frame at start.
        main = start(mainIntent(0));
        page = ((ViewGroup) main.get().findViewById(R.id.frame_layout)).getChildAt(0);
    }

    /** Arms an operation, touches the tag and waits for its result, which then closes itself. */
    private void operate(int button, String result) {
        page.findViewById(button).performClick();
        main.newIntent(touchDevice());
        waitForHint(result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void callDictionaryAndReadAll() {
        operate(R.id.radio_call, "读取成功");
        page.findViewById(R.id.img_select_all).performClick();
        operate(R.id.radio_read, "读取成功");
    }

    /** A device that leaves the n-th message whose bytes after 55 LEN start with command unanswered. */
    private static FieldDevice silentOn(int n, int... command) {
        return new FieldDevice(0, 105, "12345678") {
            private int seen;

            @Override
            public synchronized void write(byte[] message) {
                boolean match = true;
                for (int i = 0; i < command.length; i++) {
                    match &= message.length > 2 + i && (message[2 + i] & 0xff) == command[i];
                }
                if (match) {
                    // Only the n-th match turns replies off, and later matches turn them back on.
                    // Non-matching messages keep whatever setting the last match left.
                    answers = ++seen != n;
                }
                super.write(message);
            }
        };
    }

    /** Calls the dictionary, ticks every parameter and reads them, which fails. */
    private void readAllFailing() {
        operate(R.id.radio_call, "读取成功");
        page.findViewById(R.id.img_select_all).performClick();
        page.findViewById(R.id.radio_read).performClick();
        main.newIntent(touchDevice());
        waitForHint("设备需要回执计算数据，请执行离开再靠近操作");
    }

    private List<String> rows() {
        return texts(page.findViewById(R.id.recyclerView));
    }

    private View valueOfRow(int row) {
        // Row r is the r-th child inside the recycler view's first child. Its value text is
        // rows().get(2 * r + 1), since rows() flattens a name and a value per row.
        return ((ViewGroup) ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(row).findViewById(R.id.tv_value);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the click posted before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dictionaryReadChoiceAndSend() {
        FieldDevice device = standardDevice();
        open(device);
        operate(R.id.radio_call, "读取成功");
        // Calling the dictionary lists names with empty values.
        assertEquals(Arrays.asList("终端地址", "", "设备名称 UTF08 string", "", "声音开启", ""), rows());

        page.findViewById(R.id.img_select_all).performClick();
        operate(R.id.radio_read, "读取成功");
        // Reading decodes each type: the four address bytes as 12345678, the GBK bytes as 站点A and
        // the switch byte 1 as 开启.
        assertEquals(Arrays.asList("终端地址", "12345678", "设备名称 UTF08 string", "站点A", "声音开启", "开启"), rows());

        valueOfRow(2).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the choice list sets the switch to 关闭.
        shadowOf(choice).clickOnItem(0);
        press(choice, DialogInterface.BUTTON_POSITIVE);
        assertEquals("关闭", rows().get(5));

        operate(R.id.radio_send, "下发成功");
        // The switch goes out as byte 0, and the address reaches the device unchanged.
        assertArrayEquals(new byte[]{0}, device.params.get(5009));
        assertArrayEquals(ADDRESS, device.params.get(4836));
        operate(R.id.radio_read, "读取成功");
        // Re-reading from the device shows the stored value.
        assertEquals("关闭", rows().get(5));
    }

    @Test
    public void aReadFailingOnItsSecondFrameMergesNothing() {
        // A 200-character name and a 100-byte parameter make the read use more than one frame. The
        // second message starting 0x29 0x20 gets no reply, so no part of the name may appear.
        String name = "A".repeat(200);
        open(silentOn(2, 0x29, 0x20).param(5002, name.getBytes()).param(5607, new byte[100]));
        readAllFailing();
        assertFalse(rows().contains(name));
    }

    @Test
    public void aReadWhoseFirstBatchFailsMergesNothing() {
        // The first message with command 0x20 gets no reply.
        FieldDevice device = silentOn(1, 0x20);
        for (DeviceParam param : DictManager.getInstance().getAllParamters()) {
            // Stops at 21 one-byte parameters, one more than a read batch of 20.
            if (param.getDictType().equals("INT8U") && device.params.size() < 21) {
                device.param(param.getId(), (byte) 7);
            }
        }
        open(device);
        readAllFailing();
        assertFalse(rows().contains("7"));
        // Only one 0x20 request, for 20 ids, is sent: once the first batch fails, the second is
        // never asked for.
        assertEquals(Arrays.asList(20), countsOf(device, 0x20));
    }

    @Test
    public void aSendWhoseFirstPacketGetsNoReplyFails() {
        // The first 0x21 send packet is the one left unanswered; the read before it still
        // succeeds.
        open(silentOn(1, 0x21).param(5002, (byte) 'A').param(5009, (byte) 1));
        callDictionaryAndReadAll();
        operate(R.id.radio_send, "下发失败，请重新尝试");
    }

    @Test
    public void callingTheDictionaryAgainEmptiesTheListAndTheSelection() {
        FieldDevice device = standardDevice();
        open(device);
        operate(R.id.radio_call, "读取成功");
        page.findViewById(R.id.img_select_all).performClick();
        // The repeated dictionary call gets no reply, yet the list and the ticks are already
        // cleared.
        device.answers = false;
        page.findViewById(R.id.radio_call).performClick();
        main.newIntent(touchDevice());
        waitForHint("设备需要回执计算数据，请执行离开再靠近操作");
        assertTrue(rows().isEmpty());
        page.findViewById(R.id.radio_read).performClick();
        assertEquals("请先勾选参数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calibrationRestoreOffersWhatItDoes() {
        // Parameter 5105 is alone on the device, so its row is row 0.
        open(new FieldDevice(0, 105, "12345678").param(5105, (byte) 0));
        callDictionaryAndReadAll();
        valueOfRow(0).performClick();
        assertEquals(Arrays.asList("恢复到出厂", "取消"), Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
    }

    @Test
    public void operationsNeedTheDictionaryThenATickedParam() {
        open(standardDevice());
        // Before the dictionary is called, every button, import included, is refused with the same
        // toast.
        for (int button : new int[]{R.id.radio_read, R.id.radio_send, R.id.btn_export, R.id.btn_import}) {
            page.findViewById(button).performClick();
            assertEquals("请先召唤字典！", ShadowToast.getTextOfLatestToast());
        }
        operate(R.id.radio_call, "读取成功");
        // Import is not checked here; read, send and export each ask for a ticked parameter.
        for (int button : new int[]{R.id.radio_read, R.id.radio_send, R.id.btn_export}) {
            page.findViewById(button).performClick();
            assertEquals("请先勾选参数", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void manyParamsAreReadByTwentyAndSentStringsAloneOthersByEight() {
        // One string parameter, 5002, plus 24 one-byte ones, each given its position from 1 to 24
        // as its value.
        FieldDevice device = new FieldDevice(0, 105, "12345678").param(5002, (byte) 'A');
        List<Integer> ids = new ArrayList<>();
        for (DeviceParam param : DictManager.getInstance().getAllParamters()) {
            if (param.getDictType().equals("INT8U") && ids.size() < 24) {
                ids.add(param.getId());
                device.param(param.getId(), (byte) ids.size());
            }
        }
        open(device);
        callDictionaryAndReadAll();
        assertTrue(rows().containsAll(Arrays.asList("A", "1", "24")));
        // The 25 ids are read as a batch of 20 and then one of 5, counted from byte 3 of each 0x20
        // message.
        assertEquals(Arrays.asList(20, 5), countsOf(device, 0x20));

        device.received.clear();
        operate(R.id.radio_send, "下发成功");
        // Sending puts the string in its own packet and the 24 one-byte values in three packets of
        // 8.
        assertEquals(Arrays.asList(1, 8, 8, 8), countsOf(device, 0x21));
    }

    /**
     * Collects byte 3, the id count, of each received message whose byte at index 2 equals the
     * command.
     */
    private static List<Integer> countsOf(FieldDevice device, int command) {
        List<Integer> counts = new ArrayList<>();
        for (byte[] message : device.received) {
            if (message[2] == command) {
                counts.add((int) message[3]);
            }
        }
        return counts;
    }

    @Test
    public void versionIsNotEditableAndTheAddressIsBoundedAndScannable() {
        // 0x04B3 is 1203, shown as V12.03, and 0x05F5E0FF is 99999999, shown as the address.
        open(new FieldDevice(0, 105, "12345678").param(3446, (byte) 0x04, (byte) 0xB3)
                .param(4836, (byte) 0x05, (byte) 0xF5, (byte) 0xE0, (byte) 0xFF));
        callDictionaryAndReadAll();
        assertEquals(Arrays.asList("设备程序版本", "V12.03", "终端地址", "99999999"), rows());
        valueOfRow(0).performClick();
        assertEquals("设备程序版本不可更改", ShadowToast.getTextOfLatestToast());

        valueOfRow(1).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText address = edit.findViewById(R.id.edit_params);
        address.setText("1234");
        edit.findViewById(R.id.btn_sure).performClick();
        // Four digits fail the eight-digit address rule and raise an alert while the edit dialog
        // stays usable.
        assertEquals("终端地址不符合8位地址码规范，请修改", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Activity activity = main.get();
        edit.findViewById(R.id.tv_param_name).performClick();
        // Without camera and storage permissions, the scan link opens the app's settings page
        // instead of the scanner.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.findViewById(R.id.tv_param_name).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned text goes into the field and is checked at once, so 1234 raises the same
        // alert.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "1234"));
        assertEquals("1234", address.getText().toString());
        assertEquals("终端地址不符合8位地址码规范，请修改", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "12345678"));
        assertEquals("12345678", address.getText().toString());

        // Confirming the valid address updates that row's value text.
        edit.findViewById(R.id.btn_sure).performClick();
        assertEquals("12345678", rows().get(3));
    }

    @Test
    public void exportedFileImportsBackAndAForeignFileIsRefused() throws Exception {
        open(standardDevice());
        callDictionaryAndReadAll();
        File file = File.createTempFile("export", ".txt");
        Activity activity = main.get();

        page.findViewById(R.id.btn_export).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult export = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.intent.getAction());
        shadowOf(activity).receiveResult(export.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitForHint("配置文件导出成功");
        // The exported bytes, decoded with the platform default charset, do not contain the name.
        assertTrue(!new String(Files.readAllBytes(file.toPath())).contains("站点A"));

        // Row 1 is the name here, so the change to 站点B shows at rows().get(3).
        valueOfRow(1).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_params)).setText("站点B");
        edit.findViewById(R.id.btn_sure).performClick();
        assertEquals("站点B", rows().get(3));

        importFile(activity, file);
        waitForHint("配置文件导入成功");
        // Importing the earlier export restores 站点A over the edited value and leaves the other
        // rows as they were.
        assertEquals(Arrays.asList("终端地址", "12345678", "设备名称 UTF08 string", "站点A", "声音开启", "开启"), rows());

        // A hand-written JSON list is refused by the import, and the name keeps its value.
        Files.write(file.toPath(), "[{\"id\":5002,\"value\":\"X\"}]".getBytes());
        // Lets the previous hint's two seconds run out before the next import waits for its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        importFile(activity, file);
        waitForHint("配置文件导入失败");
        assertEquals("站点A", rows().get(3));
    }

    private void importFile(Activity activity, File file) {
        page.findViewById(R.id.btn_import).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Import asks for a file through ACTION_GET_CONTENT and receives the temp file's URI as
        // the result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void restartReturnsToTheLauncher() {
        FieldDevice device = standardDevice();
        open(device);
        page.findViewById(R.id.btn_restart).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming only arms the restart; the frame is written on the next touch.
        main.newIntent(touchDevice());
        waitForHint("重启设备，请退出并等待一段时间重新进入");
        // The last frame written is exactly the reStart frame checked in FrameRulesTest.
        assertArrayEquals(new byte[]{0x55, 0x01, 0x22, (byte) 0xE0, 0x59}, device.received.get(device.received.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds later the main screen has started the launcher again and is finishing.
        assertEquals(DeviceVerificationActivity.class, nextStarted(main.get()));
        assertTrue(main.get().isFinishing());
    }
}
