package com.norvotia.fbnfcaction;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvotia.fbnfcaction.activity.MainActivity;
import com.norvotia.fbnfcaction.bean.DeviceInfoBean;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.FieldDevice;

/** Shared setup: NFC on the phone, a stand-in device in the field, waiting for the app's worker threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** An ISO 15693 UID as Android gives it (least significant byte first): E0 02 ... is ST's. */
    protected static final byte[] UID = {0x08, 0x07, 0x06, 0x05, 0x04, 0x03, 0x02, (byte) 0xE0};

    @After
    public void leaveField() {
        FieldDevice.remove(UID);
    }

    protected static void enableNfc() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }

    protected static FieldDevice place(FieldDevice device) {
        FieldDevice.place(UID, device);
        return device;
    }

    protected static Tag tag(byte[] uid, int technology) {
        return Tag.createMockTag(uid, new int[]{technology}, new Bundle[]{new Bundle()}, 0L);
    }

    /** The intent foreground dispatch delivers when the phone touches the tag. */
    protected static Intent touch(byte[] uid, int technology) {
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(uid, technology));
    }

    protected static Intent touchDevice() {
        return touch(UID, TagTechnology.NFC_V);
    }

    protected static Intent mainIntent(int deviceType) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("deviceInfoBean", new DeviceInfoBean(deviceType, "V1.05", "12345678"))
                .putExtra("version", "V1.05");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the app's worker threads post their results there. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; hint shown: " + hint());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the result dialog with this text, then for the app's worker threads to end. */
    protected static void waitForHint(String text) {
        waitFor(() -> text.equals(hint()));
        waitForWorkers();
    }

    /** Waits until no worker thread the app started (new Thread(...), named Thread-N) is running. */
    protected static void waitForWorkers() {
        waitFor(() -> {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.isAlive() && thread.getName().matches("Thread-\\d+")) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The text of the result dialog that is showing (R.layout.dialog_action_hint), else null. */
    protected static String hint() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView hint = dialog.isShowing() ? dialog.findViewById(R.id.tv_hint) : null;
            if (hint != null) {
                return hint.getText().toString();
            }
        }
        return null;
    }

    /** Texts of the visible text views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps an item of the main screen's bottom bar. */
    protected static void clickNavigation(Activity main, int item) {
        ((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(item).performClick();
    }

    protected static Class<?> nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    /** Creates the intent's activity through to resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> start(Intent intent) {
        return Robolectric.buildActivity((Class<T>) classOf(intent), intent).setup();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
