/*
 * Stand-in for the field device behind the tag: an ST25DV tag and the controller that reads its
 * mailbox. The host places it in the field under the tag's UID. The controller takes each message
 * the phone writes and at once answers in the mailbox from its own state (type, version, serial,
 * parameter store, real-time entries, relay), per the frame protocol:
 *   phone:  55 LEN CMD ... CRC (CRC-16/MODBUS over 55 LEN CMD ..., low byte first)
 *   device: AA LEN CMD ... CRC
 * 0x28 info; 0x26 dictionary, 0x20 read and 0x27 real-time data in frames, each acknowledged by
 * 55 03 29 CMD 00 and closed by AA 03 29 CMD 00; 0x21 write; 0x22 restart (no answer); 0x2A update
 * order; 0x2B/0x2C gateway collect/control; 0x2D relay. A message with a wrong CRC gets no answer.
 */
package device;

import com.st.st25sdk.TagHelper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class FieldDevice {
    private static final Map<String, FieldDevice> FIELD = new ConcurrentHashMap<>();
    /** Longest LEN of a data frame, so that a frame fits the 256-byte mailbox. */
    private static final int MAX_LEN = 250;
    /** Most entries in one data frame. */
    private static final int MAX_COUNT = 100;

    public TagHelper.ProductID product = TagHelper.ProductID.PRODUCT_ST_ST25DV04K_I;
    /** False for a controller that is off: the phone's message then stays unanswered in the mailbox. */
    public boolean answers = true;
    public int relay;
    /** Parameter id to its stored bytes. */
    public final Map<Integer, byte[]> params = Collections.synchronizedMap(new TreeMap<>());
    /** Every message the phone wrote, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());

    private final int type;
    private final int version;
    private final String serial;
    private final List<byte[]> realTime = new ArrayList<>();
    private final Deque<byte[]> pending = new ArrayDeque<>();
    private byte[] mailbox = new byte[0];

    /** version is times 100: 105 is V1.05. serial is the 8-character device serial. */
    public FieldDevice(int type, int version, String serial) {
        this.type = type;
        this.version = version;
        this.serial = serial;
    }

    public static void place(byte[] uid, FieldDevice device) {
        FIELD.put(Arrays.toString(uid), device);
    }

    public static void remove(byte[] uid) {
        FIELD.remove(Arrays.toString(uid));
    }

    public static FieldDevice at(byte[] uid) {
        return FIELD.get(Arrays.toString(uid));
    }

    public FieldDevice param(int id, byte... value) {
        params.put(id, value);
        return this;
    }

    /** A real-time entry: id, its data type and the value bytes. */
    public synchronized FieldDevice realTime(int id, int dataType, byte... value) {
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        entry.write(id >> 8);
        entry.write(id);
        entry.write(2 + value.length);
        entry.write(dataType >> 8);
        entry.write(dataType);
        entry.write(value, 0, value.length);
        realTime.add(entry.toByteArray());
        return this;
    }

    public synchronized byte[] mailbox() {
        return mailbox;
    }

    public synchronized void write(byte[] message) {
        received.add(message);
        mailbox = message;
        if (answers && message.length >= 4 && message[0] == 0x55) {
            int end = 2 + (message[1] & 0xff);
            if (end + 2 <= message.length && crc(message, end) == ((message[end] & 0xff) | (message[end + 1] & 0xff) << 8)) {
                answer(Arrays.copyOfRange(message, 2, end));
            }
        }
    }

    /** body is CMD and the bytes after it, up to the CRC. */
    private void answer(byte[] body) {
        int cmd = body[0] & 0xff;
        switch (cmd) {
            case 0x28:
                byte[] serialBytes = Arrays.copyOf(serial.getBytes(StandardCharsets.US_ASCII), 8);
                mailbox = frame(cmd, bytes(type >> 8, type, version >> 8, version), serialBytes);
                break;
            case 0x26:
                List<byte[]> ids = new ArrayList<>();
                for (int id : params.keySet()) {
                    ids.add(bytes(id >> 8, id));
                }
                send(cmd, 2, ids);
                break;
            case 0x20:
                List<byte[]> entries = new ArrayList<>();
                for (int i = 0; i < (body[1] & 0xff); i++) {
                    int id = (body[2 + 2 * i] & 0xff) << 8 | (body[3 + 2 * i] & 0xff);
                    byte[] value = params.get(id);
                    if (value != null) {
                        entries.add(concat(bytes(id >> 8, id, value.length), value));
                    }
                }
                send(cmd, 1, entries);
                break;
            case 0x27:
                send(cmd, 2, realTime);
                break;
            case 0x29:
                mailbox = pending.isEmpty() ? frame(0x29, bytes(body[1], 0)) : pending.poll();
                break;
            case 0x21:
                int at = 2;
                for (int i = 0; i < (body[1] & 0xff); i++) {
                    int id = (body[at] & 0xff) << 8 | (body[at + 1] & 0xff);
                    int length = body[at + 2] & 0xff;
                    params.put(id, Arrays.copyOfRange(body, at + 3, at + 3 + length));
                    at += 3 + length;
                }
                mailbox = frame(cmd, bytes(body[1]));
                break;
            case 0x2A:
                mailbox = frame(cmd, bytes(0));
                break;
            case 0x2B:
            case 0x2C:
                mailbox = frame(cmd);
                break;
            case 0x2D:
                relay = body[1];
                mailbox = frame(cmd, bytes(relay));
                break;
            default:
                break;
        }
    }

    /** Pages the entries into frames of CMD, header bytes (frame number, frame count), n, entries. */
    private void send(int cmd, int headerBytes, List<byte[]> entries) {
        List<List<byte[]>> pages = new ArrayList<>();
        List<byte[]> page = new ArrayList<>();
        int length = 2 + headerBytes;
        for (byte[] entry : entries) {
            if (page.size() == MAX_COUNT || length + entry.length > MAX_LEN) {
                pages.add(page);
                page = new ArrayList<>();
                length = 2 + headerBytes;
            }
            page.add(entry);
            length += entry.length;
        }
        pages.add(page);
        pending.clear();
        for (int i = 0; i < pages.size(); i++) {
            byte[] header = headerBytes == 2 ? bytes(i + 1, pages.size(), pages.get(i).size()) : bytes(i + 1, pages.get(i).size());
            pending.add(frame(cmd, header, concat(pages.get(i).toArray(new byte[0][]))));
        }
        mailbox = pending.poll();
    }

    private static byte[] frame(int cmd, byte[]... parts) {
        byte[] body = concat(bytes(cmd), concat(parts));
        byte[] frame = concat(bytes(0xAA, body.length), body, new byte[2]);
        int crc = crc(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }

    /** CRC-16/MODBUS over the first length bytes. */
    private static int crc(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
