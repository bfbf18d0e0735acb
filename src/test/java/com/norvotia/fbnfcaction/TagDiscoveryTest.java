/*
 * Checks the tag classification done by the four NFC screens. Each screen's public
 * performTagDiscovery is called by reflection with a synthetic tag, and the nfcTag field of the
 * result is checked against the ST25 class expected for that tag's technology and UID. A second
 * test touches the verification screen with an NFC-A tag during a read. It expects no message
 * sent, no hint, and the screen still open.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;

import com.norvotia.fbnfcaction.activity.ControllerTestActivity;
import com.norvotia.fbnfcaction.activity.DeviceVerificationActivity;
import com.norvotia.fbnfcaction.activity.UpDateDeviceProcedureActivity;
import com.norvotia.fbnfcaction.util.SpUtils;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.type2.Type2Tag;
import com.st.st25sdk.type5.Type5Tag;
import com.st.st25sdk.type5.st25dv.ST25DVTag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import device.FieldDevice;

/** Tag discovery on the four NFC screens. */
public class TagDiscoveryTest extends AppTestBase {

    /**
     * Reflection lets one helper serve screens whose result types differ; getMethod and getField
     * find only public members, so a screen lacking either throws.
     */
    private static NFCTag discover(Activity screen, Tag tag) throws Exception {
        Object info = screen.getClass().getMethod("performTagDiscovery", Tag.class).invoke(screen, tag);
        return (NFCTag) info.getClass().getField("nfcTag").get(info);
    }

    @Test
    public void everyNfcScreenRecognisesEachTechnology() throws Exception {
        enableNfc();
        SpUtils.putFirst();
        place(new FieldDevice(0, 105, "12345678"));
        Intent[] screens = {
                new Intent(RuntimeEnvironment.getApplication(), DeviceVerificationActivity.class),
                mainIntent(0),
                new Intent(RuntimeEnvironment.getApplication(), ControllerTestActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), UpDateDeviceProcedureActivity.class)};
        // Read backwards this begins 0xE0 0x02, which the NFCTag stub names STMicroelectronics; a
        // plain Type5Tag is still expected, so the maker code alone must not yield an ST25DVTag.
        byte[] otherUid = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x02, (byte) 0xE0};
        for (Intent intent : screens) {
            Activity screen = start(intent).get();
            assertTrue(discover(screen, tag(UID, TagTechnology.NFC_V)) instanceof ST25DVTag);
            NFCTag plainTypeV = discover(screen, tag(otherUid, TagTechnology.NFC_V));
            assertTrue(plainTypeV instanceof Type5Tag && !(plainTypeV instanceof ST25DVTag));
            // NFC-A without IsoDep maps to Type2Tag; an NDEF-only tag has no NFC-A, B or V
            // technology, so the stub reader interface is null and nfcTag is null.
            assertTrue(discover(screen, tag(new byte[]{0x04, 0x11, 0x22, 0x33}, TagTechnology.NFC_A)) instanceof Type2Tag);
            assertNull(discover(screen, tag(new byte[]{0x04, 0x11, 0x22, 0x33}, TagTechnology.NDEF)));
        }
    }

    @Test
    public void anNfcATagEndsWithoutAnExchange() {
        enableNfc();
        SpUtils.putFirst();
        FieldDevice device = place(new FieldDevice(0, 105, "12345678"));
        ActivityController<DeviceVerificationActivity> launcher =
                start(new Intent(RuntimeEnvironment.getApplication(), DeviceVerificationActivity.class));
        launcher.get().findViewById(R.id.btn_read).performClick();
        // The UID of the placed device, but offered as NFC-A only.
        launcher.newIntent(touch(UID, TagTechnology.NFC_A));
        waitForWorkers();
        // The three checks together show the touch was dropped silently, with no exchange, no hint
        // and no exit.
        assertTrue(device.received.isEmpty());
        assertEquals(null, hint());
        assertFalse(launcher.get().isFinishing());
    }
}
