/*
 * Builds read and dictionary frames by hand and feeds them to the DictManager singleton. The
 * getParameters output is checked value by value, and each param is re-encoded with getBytes and
 * compared with its input entry. Frames cut short check which entries survive.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.norvotia.fbnfcaction.bean.DeviceParam;
import com.norvotia.fbnfcaction.model.DictManager;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.List;

/** Decoding and encoding of dictionary values by type, and frames cut short. */
public class DictManagerTest {

    /**
     * Five header bytes come before the entries, and the last of them is the entry count.
     */
    private static byte[] readFrame(int count, byte[]... entries) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0xAA);
        frame.write(0);
        frame.write(0x20);
        frame.write(1);
        frame.write(count);
        for (byte[] entry : entries) {
            frame.write(entry, 0, entry.length);
        }
        return frame.toByteArray();
    }

    /**
     * Entry layout is the id as two big-endian bytes, one length byte, then the data bytes; the
     * (byte) casts keep the low 8 bits of each int.
     */
    private static byte[] entry(int id, int... data) {
        byte[] entry = new byte[3 + data.length];
        entry[0] = (byte) (id >> 8);
        entry[1] = (byte) id;
        entry[2] = (byte) data.length;
        for (int i = 0; i < data.length; i++) {
            entry[3 + i] = (byte) data[i];
        }
        return entry;
    }

    @Test
    public void decodesEachTypeAndEncodesItBack() {
        // GBK bytes above 0x7F are negative Java bytes; entry casts them back to the same byte
        // values.
        byte[] name = "站点A".getBytes(Charset.forName("GBK"));
        int[] nameData = new int[name.length];
        for (int i = 0; i < name.length; i++) {
            nameData[i] = name[i];
        }
        byte[][] entries = {
                entry(5009, 0xFF),
                entry(5003, 0xFF, 0xFE),
                entry(3446, 0x04, 0xB5),
                entry(4836, 0xFF, 0xFF, 0xFF, 0xFE),
                entry(5020, 0x3F, 0xC0, 0x00, 0x00),
                entry(5002, nameData)};
        // In order: 0xFF read unsigned is 255, FF FE is 65534, 04 B5 is 1205 shown as a version,
        // FF FF FF FE is 4294967294, and 3F C0 00 00 read as a float is 1.5.
        String[] values = {"255", "65534", "V12.05", "4294967294", "1.5", "站点A"};
        List<DeviceParam> decoded = DictManager.getInstance().getParameters(readFrame(entries.length, entries));
        assertEquals(entries.length, decoded.size());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(values[i], decoded.get(i).getValue());
            byte[] encoded = DictManager.getInstance().getBytes(decoded.get(i));
            // The version entry re-encodes as its id 0x0D76 = 3446 with a zero length byte and no
            // data, not as its input bytes.
            if (i == 2) {
                assertArrayEquals(new byte[]{0x0D, 0x76, 0x00}, encoded);
            } else {
                assertArrayEquals(entries[i], encoded);
            }
        }
    }

    @Test
    public void cutShortReadKeepsTheWholeEntriesAndUnknownIdsKeepAlignment() {
        byte[] frame = readFrame(3, entry(1, 0x01, 0x02), entry(5009, 0x07), entry(5011, 0x09, 0x09));
        // Dropping the last byte cuts the 5011 entry short. Id 1 is skipped by its length byte, so
        // only 5009 decodes.
        List<DeviceParam> decoded = DictManager.getInstance().getParameters(java.util.Arrays.copyOf(frame, frame.length - 1));
        assertEquals(1, decoded.size());
        assertEquals(5009, decoded.get(0).getId().intValue());
        assertEquals("7", decoded.get(0).getValue());

        // The ids sit in the last bytes as 0x1391 = 5009 and 0x12E4 = 4836, and getIDs lists them
        // with empty values.
        byte[] dictionary = {(byte) 0xAA, 0x09, 0x26, 0x01, 0x01, 0x03, 0x13, (byte) 0x91, 0x00, 0x01, 0x12, (byte) 0xE4};
        List<DeviceParam> ids = DictManager.getInstance().getIDs(dictionary);
        assertEquals(2, ids.size());
        assertEquals(5009, ids.get(0).getId().intValue());
        assertEquals(4836, ids.get(1).getId().intValue());
        assertEquals("", ids.get(1).getValue());
        // getIDs has no catch: a dictionary frame cut short fails instead of listing a partial page.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> DictManager.getInstance().getIDs(java.util.Arrays.copyOf(dictionary, dictionary.length - 1)));
    }
}
