/*
 * Checks CodeParamsUtil's static frame builders and parsers against hand-written byte arrays, then
 * feeds RealTimeValue lists to its adjustment methods. Frames are written with the bytes helper
 * and rows are flattened to name|value|value1|value2|online strings, so each assertion is one
 * comparison. No state is shared between tests.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norvotia.fbnfcaction.bean.DeviceInfoBean;
import com.norvotia.fbnfcaction.bean.DeviceParam;
import com.norvotia.fbnfcaction.bean.RealTimeDataBean;
import com.norvotia.fbnfcaction.bean.RealTimeValue;
import com.norvotia.fbnfcaction.util.CodeParamsUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The frames CodeParamsUtil builds and parses, and the real-time list conversions. */
public class FrameRulesTest {

    /**
     * Narrows each int to a byte, so 0xE0 becomes -32 and frames can be written in unsigned hex.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void phoneFramesEndInModbusCrcLowByteFirst() {
        // The byte after 0x55 counts the bytes before the two CRC bytes: reStart has only command
        // 0x22, while callDeviceParam's 0x06 covers 0x20, the count 0x02 and ids 1 and 2 as
        // big-endian shorts.
        assertArrayEquals(bytes(0x55, 0x01, 0x22, 0xE0, 0x59), CodeParamsUtil.reStart());
        assertArrayEquals(bytes(0x55, 0x06, 0x20, 0x02, 0x00, 0x01, 0x00, 0x02, 0x4D, 0xA9),
                CodeParamsUtil.callDeviceParam(Arrays.asList((short) 1, (short) 2)));
        // Id 5009 is written big-endian as 0x13 0x91.
        assertArrayEquals(bytes(0x55, 0x06, 0x21, 0x01, 0x13, 0x91, 0x01, 0x01, 0x4D, 0x40),
                CodeParamsUtil.sendDeviceParams(Collections.singletonList(new DeviceParam(5009, "INT8U", "", "1", 0, 0, 0, ""))));

        // The argument 0x27 follows 0x29 in a seven-byte frame that is zero-padded to 64 bytes.
        byte[] ack = CodeParamsUtil.ackFrame((byte) 0x27);
        assertEquals(64, ack.length);
        assertArrayEquals(bytes(0x55, 0x03, 0x29, 0x27, 0x00, 0xE2, 0x70), Arrays.copyOf(ack, 7));
        assertArrayEquals(new byte[57], Arrays.copyOfRange(ack, 7, 64));
    }

    @Test
    public void deviceInfoNeedsA28FrameAndPadsTheMinorVersion() {
        // The third byte must be 0x28. Type comes from 00 03, and version 00 0C, which is 12,
        // prints as V0.12: the value splits by hundreds into major and a two-digit minor, as 105
        // gives V1.05 elsewhere.
        DeviceInfoBean info = CodeParamsUtil.readDeviceInfo(bytes(0xAA, 0x0D, 0x28, 0x00, 0x03, 0x00, 0x0C,
                '1', '2', '3', '4', '5', '6', '7', 0x00, 0x12, 0x34));
        assertEquals(3, info.getDeviceType());
        assertEquals("V0.12", info.getDeviceVersion());
        // The password keeps the seven characters before the 0x00 byte.
        assertEquals("1234567", info.getPassword());

        // An 0xAA frame with another command yields defaults rather than null, while a frame
        // headed 0x55 yields null.
        DeviceInfoBean other = CodeParamsUtil.readDeviceInfo(bytes(0xAA, 0x02, 0x21, 0x01));
        assertEquals(0, other.getDeviceType());
        assertEquals("", other.getDeviceVersion());
        assertEquals("00000000", other.getPassword());
        assertNull(CodeParamsUtil.readDeviceInfo(bytes(0x55, 0x01, 0x28)));
    }

    /**
     * Joins each value as id:type=value, so a whole parsed list compares as one string.
     */
    private static String describe(List<RealTimeValue> values) {
        StringBuilder sb = new StringBuilder();
        for (RealTimeValue value : values) {
            sb.append(value.getId()).append(':').append(value.getType()).append('=').append(value.getValue()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void realTimeParsersKeepWholeEntriesAndFilterIds() {
        // 0: unsigned 16-bit FFFF; 10001: battery 8-bit 80; 1: unknown type 99; 2: cut short (declares 9 bytes).
        byte[] frame = bytes(0xAA, 0x20, 0x27, 0x01, 0x01, 0x04,
                0x00, 0x00, 0x04, 0x00, 0x03, 0xFF, 0xFF,
                0x27, 0x11, 0x03, 0x00, 0x01, 80,
                0x00, 0x01, 0x02, 0x00, 99,
                0x00, 0x02, 0x09, 0x00, 0x02);
        // Each entry is a 16-bit id, a length byte counting the type and value bytes, a 16-bit
        // type and then the value. Both parsers drop the cut-short entry for id 2 and keep type 99
        // with a null value. The plain parser skips id 10001 and reads FFFF as signed -1, while
        // the LORA parser keeps 10001 and reads 65535.
        assertEquals("0:3=-1 1:99=null", describe(CodeParamsUtil.readRealTimeData(frame)));
        assertEquals("0:3=65535 10001:1=80 1:99=null", describe(CodeParamsUtil.readRealTimeDataLORA(frame)));
        // Five bytes end before the first entry and give an empty list, not an error.
        assertEquals("", describe(CodeParamsUtil.readRealTimeDataLORA(Arrays.copyOf(frame, 5))));
    }

    private static RealTimeValue value(int id, String value) {
        return new RealTimeValue(id, 3, value);
    }

    private static String row(RealTimeDataBean bean) {
        return bean.getName() + "|" + bean.getRealTimeValue() + "|" + bean.getValue1() + "|" + bean.getValue2() + "|" + bean.getOnline();
    }

    @Test
    public void loraGatewaySlotsTakeDataBatterySignalAndValves() {
        // Nine values still produce 96 rows. A row with no data keeps empty value and battery text
        // and online 0, as row 2 shows.
        List<RealTimeDataBean> rows = CodeParamsUtil.adjustmentReadRealTimeDataLORA2B2C(Arrays.asList(
                value(3, "21.5"), value(4, "80"), value(5, "200"), value(8, "0"), value(11, "-70"),
                value(192, "60"), value(193, "-80"), value(15000, "1"), value(15001, "2")));
        assertEquals(96, rows.size());
        assertEquals("设备2数据|21.5|电量：80|信号：0|2", row(rows.get(1)));
        assertEquals("设备3数据||电量：|信号：0|0", row(rows.get(2)));
        assertEquals("设备4数据||电量：|信号：-70|1", row(rows.get(3)));
        // Valve rows begin at index 64. The first valve row shows 打开 with battery and signal
        // filled; the second shows 关闭, with empty battery and signal and online 0.
        assertEquals("阀门1状态|打开|电量：60|信号：-80|1", row(rows.get(64)));
        assertEquals("阀门2状态|关闭|电量：|信号：|0", row(rows.get(65)));
    }

    @Test
    public void fixedLayoutsPlaceTheirIds() {
        // These four values give nine fixed rows. Id 10002 fills row 0 and id 1 fills row 2 as
        // 通道2.
        List<RealTimeDataBean> collector = CodeParamsUtil.adjustmentReadRealTimeData(Arrays.asList(
                value(10002, "-60"), value(10003, "here"), value(1, "7"), new RealTimeValue(10011, 1, "")));
        assertEquals(9, collector.size());
        assertEquals("信号强度|-60|||1", row(collector.get(0)));
        assertEquals("通道2|7|||1", row(collector.get(2)));

        List<RealTimeDataBean> controller = CodeParamsUtil.adjustmentReadRealTimeDataLORAController(Arrays.asList(
                value(10001, "90"), value(15000, "1")));
        assertEquals("电池电量|90|||1", row(controller.get(0)));
        assertEquals("阀门状态|开启|||1", row(controller.get(2)));
        // A valve value of 5 maps to no state text, so the row stays blank.
        assertEquals("", CodeParamsUtil.adjustmentReadRealTimeDataLORAController(
                Collections.singletonList(value(15000, "5"))).get(2).getRealTimeValue());

        List<RealTimeDataBean> point = CodeParamsUtil.adjustmentReadRealTimeDataLORAGaugingPoint(Arrays.asList(
                value(0, "25.5"), value(1, "60")));
        assertEquals("温度|25.5|||1", row(point.get(2)));
        assertEquals("湿度|60|||1", row(point.get(3)));

        List<RealTimeDataBean> slots = CodeParamsUtil.adjustmentReadRealTimeDataLORACollector(Arrays.asList(
                value(3, "4"), value(15000, "1")));
        // Id 3 lands in row 5, named slot 4.
        assertEquals("槽位4数据|4|||1", row(slots.get(5)));
    }
}
