/*
 * Builds the byte frames sent to a device and turns the frames it sends back into lists that
 * screens can show. Every method is static and no state is shared between calls. Each outgoing
 * frame is 0x55, a length byte counting the command and its payload, the command, the payload, and
 * a two-byte CRC16 with the high byte first. Replies are recognized by 0xAA at byte 0 and the
 * command echoed at byte 2. The usual path is a call* builder, then the device reply, then a read*
 * parser producing RealTimeValue, DeviceParam or DeviceInfoBean objects, then an adjustment*
 * method that slots values into a fixed list of rows keyed by ID. Dictionary bytes are encoded and
 * decoded by the DictManager singleton.
 */
package com.norvotia.fbnfcaction.util;

import com.norvotia.fbnfcaction.bean.DeviceInfoBean;
import com.norvotia.fbnfcaction.bean.DeviceParam;
import com.norvotia.fbnfcaction.bean.RealTimeDataBean;
import com.norvotia.fbnfcaction.bean.RealTimeValue;
import com.norvotia.fbnfcaction.model.DictManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CodeParamsUtil {

    /**
     * Builds a GetShortDomain (0x20) request for the given short-domain IDs: 55, length, 20,
     * count, two bytes per ID, CRC. For IDs [0x0102, 0x0203] the frame is 55 06 20 02 01 02 02 03
     * plus the CRC, 10 bytes in all. A reply carrying command 0x20 is routed by readDeviceParams
     * to readDictionaryContent.
     */
    public static byte[] callDeviceParam(List<Short> IDLIST) {

        // The count and the length are each cast to a single byte, so both stay exact only up to
        // 126 IDs (2 + 2 * 126 = 254). An empty list still builds a frame: 55 02 20 00 plus the
        // CRC.
        short shortReadNum = (short) IDLIST.size();//需要读取的短域数量
        List<Byte> mList = new ArrayList<>();
        // 0x55 leads every frame sent to the device; replies checked by the parsers below lead
        // with 0xAA instead.
        mList.add((byte) 0x55);
        // The length counts the command byte, the count byte and two bytes per ID. It leaves out
        // the 0x55 lead, the length byte itself and the CRC.
        mList.add((byte) (2 + shortReadNum * 2));
        mList.add((byte) 0x20);//GetShortDomain
        mList.add((byte) shortReadNum);//需要读取的短域数量
        for (Short shortValue : IDLIST) {
            // Each ID contributes the two bytes returned by Utils.getBytesBig, index 0 first.
            byte[] shortValues = Utils.getBytesBig(shortValue.shortValue());
            mList.add(shortValues[0]);//需要读取的短域号
            mList.add(shortValues[1]);//需要读取的短域号
        }

        // These are placeholders that the CRC overwrites below. They must exist so the array has
        // its final size before the CRC range is measured from its end.
        mList.add((byte) 00);
        mList.add((byte) 00);
        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        // The CRC covers every byte but the last two, from the 0x55 lead through the last ID byte.
        // The high half goes into the second-to-last slot and the low half into the last.
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        return mBytes;
    }

    /**
     * Routes a reply frame by its command byte at index 2. Command 0x20 yields the dictionary
     * contents and 0x26 the dictionary list. Command 0x21 is passed to readEditDictionary, and the
     * empty list is returned. Frames of two bytes or fewer, frames without the 0xAA lead, and any
     * other command all return the empty list created here.
     */
    public static List<DeviceParam> readDeviceParams(byte[] bytes) {
        List<DeviceParam> mList = new ArrayList<>();
        // The length check runs first so that bytes[2] is read only when it exists.
        if (bytes.length > 2 && bytes[0] == (byte) 0xAA) {
            if (bytes[2] == 0x20) {
                mList = readDictionaryContent(bytes);
            } else if (bytes[2] == 0x21) {
                readEditDictionary(bytes);
            } else if (bytes[2] == (byte) 0x26) {
                mList = readDictionaryList(bytes);
            }
        }
        return mList;
    }

    /**
     * Acknowledges a frame of command cmd, asking for the next one: 55 03 29 cmd 00 plus the CRC.
     * The CRC is computed over the first five bytes and written into the last two.
     */
    public static byte[] ackFrame(byte cmd) {
        // The frame is 55 03 29 cmd 00, then two CRC slots. The length 3 counts 29, cmd and the
        // single 00 payload byte.
        List<Byte> mList = new ArrayList<>();
        mList.add((byte) 0x55);
        mList.add((byte) 3);
        mList.add((byte) 0x29);
        mList.add(cmd);
        mList.add((byte) 00);
        mList.add((byte) 00);
        mList.add((byte) 00);
        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        // For cmd 0x20, for example, the CRC covers 55 03 29 20 00 and lands in indices 5 and 6.
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);

        // 补齐到64字节
        byte[] mBytes1 = new byte[64];
        // Copies the 7-byte frame into the front of a zeroed 64-byte buffer, so bytes 7 to 63 are
        // zero. Callers receive the padded array, not the 7-byte frame.
        for (int i = 0; i < mBytes.length; i++) {
            mBytes1[i] = mBytes[i];
        }
        return mBytes1;
    }

    /**
     * Treats any reply with the 0xAA lead and command 0x29 as the end marker, which is the same
     * command ackFrame sends. Nothing after byte 2 is examined, and at least 4 bytes are required.
     */
    public static boolean isEndFrame(byte[] bytes) {
        if (bytes.length > 3) {
            if (bytes[0] == (byte) 0xAA) {
                if (bytes[2] == 0x29) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 发下设置字典内容数据
     */
    public static byte[] sendDeviceParams(List<DeviceParam> mList) {
        // Command 0x21, the same command readDeviceParams dispatches to readEditDictionary.
        List<Byte> mListSend = new ArrayList<>();
        mListSend.add((byte) 0x55);
        // Index 1 (length) and index 3 (parameter count) start as 00 placeholders. They are
        // patched once the payload size is known.
        mListSend.add((byte) 00);
        mListSend.add((byte) 0x21);
        mListSend.add((byte) 00);
        for (int i = 0; i < mList.size(); i++) {
            DeviceParam deviceParam = mList.get(i);
            // DictManager encodes each parameter into its wire bytes. A null result adds nothing
            // to the frame.
            byte[] bytes = DictManager.getInstance().getBytes(deviceParam);
            if (bytes != null) {
                for (byte b : bytes) {
                    mListSend.add(b);
                }
            }
        }
        // The count byte is the size of the input list, cast to a single byte.
        mListSend.set(3, (byte) mList.size());
        // The length is taken before the CRC slots are appended: the list size minus the 0x55 lead
        // and the length byte. Two parameters of 4 encoded bytes each give 12 elements at this
        // point, so the length is 10 and the final frame is 14 bytes.
        mListSend.set(1, (byte) (mListSend.size() - 2));
        mListSend.add((byte) 00);
        mListSend.add((byte) 00);
        byte[] mBytes = new byte[mListSend.size()];
        for (int i = 0; i < mListSend.size(); i++) {
            mBytes[i] = mListSend.get(i).byteValue();
        }
        // The CRC covers everything before the two slots just appended, including the patched
        // length and count. This is why the patches must happen first.
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);

        return mBytes;
    }


    /**
     * Builds the 5-byte frame for command 0x22 with length 1. The CRC is computed over the first
     * three bytes (55 01 22) and written into indices 3 and 4, replacing the two bytes added
     * there.
     */
    public static byte[] reStart() {
        List<Byte> mList = new ArrayList<>();
        mList.add((byte) 0x55);
        mList.add((byte) 1);
        mList.add((byte) 0x22);
        mList.add((byte) 0xE0);
        mList.add((byte) 0x59);

        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);
        return mBytes;
    }

    /**
     * 进入升级的命令
     *
     * @return byte[] 可以直接发送个设备的字节数组
     */
    public static byte[] updateOrder() {
        List<Byte> mList = new ArrayList<>();
        mList.add((byte) 0x55);
        // The length 2 covers the 0x2A command and the single block-count byte that follows it,
        // which this method always sends as 0.
        mList.add((byte) 2);
        mList.add((byte) 0x2A);
        mList.add((byte) 00);//升级块数
        mList.add((byte) 00);
        mList.add((byte) 00);
        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        // The CRC covers 55 02 2A 00 and fills the last two of the six bytes.
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);

        return mBytes;
    }





    /**
     * Builds the parameter-free 0x26 request, 55 01 26 plus the CRC. A reply with 0x26 at byte 2
     * is routed by readDeviceParams to readDictionaryList.
     */
    public static byte[] callDictionaryList() {
        List<Byte> mList = new ArrayList<>();
        mList.add((byte) 0x55);
        mList.add((byte) 1);
        mList.add((byte) 0x26);//获取字典列表
        mList.add((byte) 00);//CRC
        mList.add((byte) 00);//CRC

        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);

        return mBytes;
    }


    /**
     * Builds the 5-byte 0x28 request whose reply readDeviceInfo parses.
     */
    public static byte[] callDeviceInfo() {
        List<Byte> mList = new ArrayList<>();
        mList.add((byte) 0x55);
        mList.add((byte) 1);
        mList.add((byte) 0x28);//获取设备信息
        mList.add((byte) 00);//CRC
        mList.add((byte) 00);//CRC

        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);


        return mBytes;
    }


    /**
     * Parses a 0x28 reply into an address, a version text and a serial number. It returns null
     * only when the frame has two bytes or fewer or lacks the 0xAA lead. Any other frame yields a
     * bean. The bean keeps the defaults below (address 0, empty version, serial "00000000") unless
     * the command is 0x28 and at least 15 bytes arrived.
     */
    public static DeviceInfoBean readDeviceInfo(byte[] getBytes) {
        short addr = 0;
        String version = "";
        String deviceSN = "00000000";
        if (getBytes.length > 2 && getBytes[0] == (byte) 0xAA) {
            // Fifteen bytes is the minimum the reads below need: the address at 3-4, the version
            // at 5-6 and the 8-byte serial at 7-14.
            if (getBytes[2] == (byte) 0x28 && getBytes.length >= 15) {
                // The address and the version number are read as shorts by Utils.getShortBig from
                // offsets 3 and 5.
                addr = Utils.getShortBig(getBytes, 3);
                short vv = Utils.getShortBig(getBytes, 5);

                // The version number holds major times 100 plus minor, and the minor part is
                // zero-padded to two digits. For example, 203 gives major 2 and minor 3, shown as
                // V2.03, and 1510 gives V15.10.
                int master = vv / 100;
                int slave = vv % 100;
                version = "V" + master + "." + ((slave < 10) ? ("0" + slave) : slave);

                byte[] tempBytes = new byte[8];
                // The serial is the 8 bytes at offsets 7 to 14, decoded as GBK with leading and
                // trailing whitespace trimmed.
                System.arraycopy(getBytes, 7, tempBytes, 0, 8);
                try {
                    deviceSN = new String(tempBytes, "GBK").trim();
                } catch (UnsupportedEncodingException e) {
                    // If GBK decoding throws, deviceSN keeps its default, while the address and
                    // version already read are kept.
                    e.printStackTrace();
                }
            }
            // Reached for any 0xAA frame, including frames with another command. Those receive the
            // default bean rather than null.
            return new DeviceInfoBean(addr, version, deviceSN);
        }
        return null;
    }

    /**
     * A 5-byte request for command 0x27. Its reply is parsed by readRealTimeData and
     * readRealTimeDataLORA.
     */
    public static byte[] callRealTimeData() {
        List<Byte> mList = new ArrayList<>();
        mList.add((byte) 0x55);
        mList.add((byte) 1);
        mList.add((byte) 0x27);//获取实时数据
        mList.add((byte) 00);
        mList.add((byte) 00);
        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);

        return mBytes;
    }

    /**
     * Same 5-byte request layout as callRealTimeData, with command 0x2B in place of 0x27.
     */
    public static byte[] callRealTimeDataLORA2B() {
        List<Byte> mList = new ArrayList<>();
        mList.add((byte) 0x55);
        mList.add((byte) 1);
        mList.add((byte) 0x2B);
        mList.add((byte) 00);
        mList.add((byte) 00);
        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);

        return mBytes;
    }

    /**
     * Same layout again, with command 0x2C.
     */
    public static byte[] callRealTimeDataLORA2C() {
        List<Byte> mList = new ArrayList<>();
        mList.add((byte) 0x55);
        mList.add((byte) 1);
        mList.add((byte) 0x2C);
        mList.add((byte) 00);
        mList.add((byte) 00);
        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);

        return mBytes;
    }

    /**
     * Builds command 0x2D with one status byte and length 2. The status is copied into the frame
     * as given; no range check is applied.
     */
    public static byte[] testController(byte status) {
        List<Byte> mList = new ArrayList<>();
        mList.add((byte) 0x55);
        mList.add((byte) 2);
        mList.add((byte) 0x2D);
        mList.add(status);  // 0：关       1：开
        mList.add((byte) 00);
        mList.add((byte) 00);
        byte[] mBytes = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mBytes[i] = mList.get(i).byteValue();
        }
        short crc = CRC16.getCRC(mBytes, mBytes.length - 2);
        mBytes[mBytes.length - 1] = (byte) CRC16.getlo(crc);
        mBytes[mBytes.length - 2] = (byte) CRC16.gethi(crc);

        return mBytes;
    }


    /**
     * 读取实时数据,最后返回实时数据集合
     */
    public static List<RealTimeValue> readRealTimeData(byte[] getBytes) {
        List<RealTimeValue> mList = new ArrayList<>();
        // Byte 5 holds the record count, and records begin at offset 6. Each record is a 2-byte
        // ID, a 1-byte length and that many data bytes. The data starts with a 2-byte type,
        // followed by the value.
        if (getBytes.length > 5 && getBytes[0] == (byte) 0xAA) {
            if (getBytes[2] == 0x27) {
                int NumberOfShort = getBytes[5];
                // c is the current record's offset relative to 6. startIndex always equals c + 6,
                // the absolute offset of the record's ID.
                int c = 0;
                int startIndex = 6;
                for (int j = 0; j < NumberOfShort; j++) {
                    // Stops when the ID and length bytes (c+6 to c+8) would fall past the end. A
                    // truncated frame therefore yields the records parsed so far.
                    if (c + 9 > getBytes.length) {
                        break;
                    }
                    // The ID is the two bytes at c+6 and c+7.
                    short ID = Utils.getShortBig(getBytes, c + 6);

                    // Masking with 255 keeps lengths above 127 from turning negative.
                    int lenght = getBytes[c + 8] & 255;
                    // Data runs from startIndex + 3, which is c + 9, for lenght bytes. A record
                    // claiming more bytes than arrived ends the parse.
                    if (startIndex + 3 + lenght > getBytes.length) {
                        break;
                    }
                    byte[] typeData = new byte[lenght];

                    System.arraycopy(getBytes, startIndex + 3, typeData, 0, lenght);

                    // Skips this record's 3 header bytes and its data. Example: a first record of
                    // length 6 has its ID at 6-7, its length at 8 and its data at 9-14. c then
                    // becomes 9, so the next ID is read at 15.
                    c = lenght + c + 3;

                    startIndex = c + 6;


                    // IDs 10010 to 10017 carry only a status byte at data index 2. It is stored in
                    // the value's type field with an empty value text, and
                    // adjustmentReadRealTimeData later uses it as the online flag of channels 1 to
                    // 8. Records with 2 data bytes or fewer are dropped.
                    if ((ID == 10010 || ID == 10011 || ID == 10012 || ID == 10013 || ID == 10014
                            || ID == 10015 || ID == 10016 || ID == 10017) && typeData.length > 2) {
                        RealTimeValue mRealTimeValue = new RealTimeValue(ID, typeData[2], "");
                        mList.add(mRealTimeValue);
                    }

                    // Only these ten IDs are decoded by type. Every other ID, apart from the
                    // status IDs above, is skipped without error.
                    if (ID == 10002 || ID == 10003 || ID == 0 || ID == 1 || ID == 2
                            || ID == 3 || ID == 4 || ID == 5 || ID == 6 || ID == 7) {
                        // Fewer than 2 bytes means there is no type field. Skipping here keeps
                        // getShortBig from reading past the array.
                        if (typeData.length < 2) {
                            continue;
                        }
                        short dataType = Utils.getShortBig(typeData, 0);
                        // minValueLength guarantees that every index the chosen case reads exists.
                        // For example, a type 7 double needs 2 + 8 = 10 bytes.
                        if (typeData.length < minValueLength(dataType)) {
                            continue;
                        }


                        // value stays null for a type with no case, and the record is still added
                        // with that null.
                        String value = null;
                        try {
                            switch (dataType) {
                                case 0:
                                    //1Byte整型数值，返回:xx
                                    value = "" + typeData[2];
                                    break;
                                case 1:
                                    //1Byte整型数值，返回:xx
                                    value = "" + typeData[2];
                                    break;
                                // In this parser, types 2 and 3 both use the signed short reader,
                                // and types 4 and 5 both use getIntBig. The LORA parser below uses
                                // the U readers for types 3 and 5.
                                case 2:
                                    //2Byte整型数值，返回:xx
                                    value = "" + Utils.getShortBig(typeData, 2);
                                    break;
                                case 3:
                                    //2Byte整型数值，返回:xx
                                    value = "" + Utils.getShortBig(typeData, 2);
                                    break;
                                case 4:
                                    //4Byte整型数值，返回：xx
                                    value = "" + Utils.getIntBig(typeData, 2);
                                    break;
                                case 5:
                                    //4Byte整型数值，返回:xx
                                    value = "" + Utils.getIntBig(typeData, 2);
                                    break;
                                case 6:
                                    //单精度数值，返回:xx
                                    value = "" + Utils.getFloatBig(typeData, 2);
                                    break;
                                case 7:
                                    //双精度数值，返回:xx
                                    value = "" + Utils.getDoubleBig(typeData, 2);
                                    break;
                                case 8:
                                    //开关量，返回：“无效”、“断开”、“闭合”
                                    if (typeData[2] == 0) {
                                        value = "无效";
                                    } else if (typeData[2] == 1) {
                                        value = "闭合";
                                    } else if (typeData[2] == 2) {
                                        value = "断开";
                                    }
                                    break;
                                case 9:
                                    //模拟量，返回：“模拟量1：xx；模拟量2：xx”
                                    value = "模拟量1：" + Utils.getShortBig(typeData, 2) + ";模拟量2：" + Utils.getShortBig(typeData, 4);
                                    break;
                                case 10:
                                    //字符串，返回：xx
                                    byte[] valueBytes = new byte[lenght - 2 - 13];
                                    System.arraycopy(typeData, 2, valueBytes, 0, lenght - 2 - 13);
                                    value = new String(valueBytes, "GBK");

                                    break;
                                case 11:
                                    // 经纬度，返回：xx
                                    short gpsType = typeData[10];
                                    if (gpsType == 0) {
                                        //浮点型
                                        value = "经度：" + Utils.getFloatBig(typeData, 2) + "\n纬度：" + Utils.getFloatBig(typeData, 6);
                                    } else if (gpsType == 1 || gpsType == 2) {
                                        value = "经度：" + Utils.getIntBig(typeData, 2) + "\n纬度：" + Utils.getIntBig(typeData, 6);
                                    }
                                    break;

                            }

                            // Each decoded record becomes one RealTimeValue holding its ID and
                            // data type, in frame order.
                            RealTimeValue mRealTimeValue = new RealTimeValue(ID, dataType, value);
                            mList.add(mRealTimeValue);
                        } catch (UnsupportedEncodingException e) {
                            // A GBK failure drops only this record, and the loop continues with
                            // the next one.
                            e.printStackTrace();
                        }
                    }

                }
            }

        }
        return mList;
    }

    /**
     * 读取实时数据,最后返回实时数据集合
     */
    public static List<RealTimeValue> readRealTimeDataLORA(byte[] getBytes) {
        // Walks the records exactly as readRealTimeData does, but decodes every ID rather than a
        // fixed set and has no special case for 10010-10017. The ID ranges expected by
        // adjustmentReadRealTimeDataLORA2B2C, such as 0-255 and 15000-15031, therefore all come
        // through here.
        List<RealTimeValue> mList = new ArrayList<>();
        if (getBytes.length > 5 && getBytes[0] == (byte) 0xAA) {
            if (getBytes[2] == 0x27) {
                int NumberOfShort = getBytes[5];
                int c = 0;
                int startIndex = 6;
                for (int j = 0; j < NumberOfShort; j++) {
                    if (c + 9 > getBytes.length) {
                        break;
                    }
                    short ID = Utils.getShortBig(getBytes, c + 6);

                    int lenght = getBytes[c + 8] & 255;
                    if (startIndex + 3 + lenght > getBytes.length) {
                        break;
                    }
                    byte[] typeData = new byte[lenght];

                    System.arraycopy(getBytes, startIndex + 3, typeData, 0, lenght);

                    c = lenght + c + 3;

                    startIndex = c + 6;

                    // Combines the two length checks of readRealTimeData. The || short-circuits,
                    // so the type is read only once 2 bytes are known to exist.
                    if (typeData.length < 2 || typeData.length < minValueLength(Utils.getShortBig(typeData, 0))) {
                        continue;
                    }


                    // The same type read again, used to select the decoder.
                    short dataType = Utils.getShortBig(typeData, 0);


                    String value = null;
                    try {
                        switch (dataType) {
                            case 0:
                                //1Byte整型数值，返回:xx
                                value = "" + typeData[2];
                                break;
                            case 1:
                                //1Byte整型数值，返回:xx
                                value = "" + typeData[2];
                                break;
                            case 2:
                                //2Byte有符号数值，返回:xx
                                value = "" + Utils.getShortBig(typeData, 2);
                                break;
                            case 3:
                                //2Byte无符号数值，返回:xx
                                value = "" + Utils.getShortBigU(typeData, 2);
                                break;
                            case 4:
                                //4Byte有符号数值，返回：xx
                                value = "" + Utils.getIntBig(typeData, 2);
                                break;
                            case 5:
                                //4Byte无符号数值，返回:xx
                                value = "" + Utils.getIntBigU(typeData, 2);
                                break;
                            case 6:
                                //单精度数值，返回:xx
                                value = "" + Utils.getFloatBig(typeData, 2);
                                break;
                            case 7:
                                //双精度数值，返回:xx
                                value = "" + Utils.getDoubleBig(typeData, 2);
                                break;
                            case 8:
                                //开关量，返回：“无效”、“断开”、“闭合”
                                if (typeData[2] == 0) {
                                    value = "无效";
                                } else if (typeData[2] == 1) {
                                    value = "闭合";
                                } else if (typeData[2] == 2) {
                                    value = "断开";
                                }
                                break;
                            case 9:
                                //模拟量，返回：“模拟量1：xx；模拟量2：xx”
                                value = "模拟量1：" + Utils.getShortBig(typeData, 2) + ";模拟量2：" + Utils.getShortBig(typeData, 4);
                                break;
                            case 10:
                                //字符串，返回：xx
                                byte[] valueBytes = new byte[lenght - 2 - 13];
                                System.arraycopy(typeData, 2, valueBytes, 0, lenght - 2 - 13);
                                value = new String(valueBytes, "GBK");

                                break;
                            case 11:
                                // 经纬度，返回：xx
                                short gpsType = typeData[10];
                                if (gpsType == 0) {
                                    //浮点型
                                    value = "经度：" + Utils.getFloatBig(typeData, 2) + "\n纬度：" + Utils.getFloatBig(typeData, 6);
                                } else if (gpsType == 1 || gpsType == 2) {
                                    value = "经度：" + Utils.getIntBig(typeData, 2) + "\n纬度：" + Utils.getIntBig(typeData, 6);
                                }
                                break;

                        }

                        RealTimeValue mRealTimeValue = new RealTimeValue(ID, dataType, value);
                        mList.add(mRealTimeValue);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            }

        }
        return mList;
    }

    /**
     * 把实时数据整理成显示列表：信号强度、通道1-8（位置信息最后被移除）
     */
    public static List<RealTimeDataBean> adjustmentReadRealTimeData(List<RealTimeValue>
                                                                            mListReadRealTimeData) {
        // Rows are prebuilt in a fixed order so each ID maps to a constant index: signal at 0,
        // location at 1, and channels 1 to 8 at 2 to 9.
        List<RealTimeDataBean> list = new ArrayList<RealTimeDataBean>();
        list.add(new RealTimeDataBean(10002, "信号强度", 0, "", "", "", 1));//0
        list.add(new RealTimeDataBean(10003, "位置信息", 0, "", "", "", 1));//1
        list.add(new RealTimeDataBean(0, "通道1", 0, "", "", "", 0));
        list.add(new RealTimeDataBean(1, "通道2", 0, "", "", "", 0));
        list.add(new RealTimeDataBean(2, "通道3", 0, "", "", "", 0));
        list.add(new RealTimeDataBean(3, "通道4", 0, "", "", "", 0));
        list.add(new RealTimeDataBean(4, "通道5", 0, "", "", "", 0));
        list.add(new RealTimeDataBean(5, "通道6", 0, "", "", "", 0));
        list.add(new RealTimeDataBean(6, "通道7", 0, "", "", "", 0));
        list.add(new RealTimeDataBean(7, "通道8", 0, "", "", "", 0));

        // A later value for the same ID overwrites an earlier one. IDs outside both groups are
        // ignored, and those rows keep their defaults.
        for (int i = 0; i < mListReadRealTimeData.size(); i++) {
            RealTimeValue mRealTimeValue = mListReadRealTimeData.get(i);
            int ID = mRealTimeValue.getId();
            if (ID == 10002 ||
                    ID == 10003 ||
                    ID == 0 ||
                    ID == 1 ||
                    ID == 2 ||
                    ID == 3 ||
                    ID == 4 ||
                    ID == 5 ||
                    ID == 6 ||
                    ID == 7
            ) {

                switch (ID) {
                    case 10002:
                        // The row takes the record's data type as well as its value text.
                        list.get(0).setType(mRealTimeValue.getType());
                        list.get(0).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 10003:
                        list.get(1).setType(mRealTimeValue.getType());
                        list.get(1).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 0:
                        list.get(2).setType(mRealTimeValue.getType());
                        list.get(2).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 1:
                        list.get(3).setType(mRealTimeValue.getType());
                        list.get(3).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 2:
                        list.get(4).setType(mRealTimeValue.getType());
                        list.get(4).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 3:
                        list.get(5).setType(mRealTimeValue.getType());
                        list.get(5).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 4:
                        list.get(6).setType(mRealTimeValue.getType());
                        list.get(6).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 5:
                        list.get(7).setType(mRealTimeValue.getType());
                        list.get(7).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 6:
                        list.get(8).setType(mRealTimeValue.getType());
                        list.get(8).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 7:
                        list.get(9).setType(mRealTimeValue.getType());
                        list.get(9).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                }

            } else if (ID >= 10010 && ID <= 10017) {
                switch (ID) {
                    case 10010:
                        list.get(2).setOnline(mRealTimeValue.getType());
                        break;
                    case 10011:
                        list.get(3).setOnline(mRealTimeValue.getType());
                        break;
                    case 10012:
                        list.get(4).setOnline(mRealTimeValue.getType());
                        break;
                    case 10013:
                        list.get(5).setOnline(mRealTimeValue.getType());
                        break;
                    case 10014:
                        list.get(6).setOnline(mRealTimeValue.getType());
                        break;
                    case 10015:
                        list.get(7).setOnline(mRealTimeValue.getType());
                        break;
                    case 10016:
                        list.get(8).setOnline(mRealTimeValue.getType());
                        break;
                    case 10017:
                        list.get(9).setOnline(mRealTimeValue.getType());
                        break;
                }
            }
        }
        // Location is removed only after filling, so the fixed indices above stay valid. The
        // result has 9 rows, with channel n at index n.
        list.remove(1);
        return list;
    }


    /**
     * LORA 2B/2C 实时数据整理：64个设备（数据、电量、信号）和32个阀门状态
     */
    public static List<RealTimeDataBean> adjustmentReadRealTimeDataLORA2B2C(List<RealTimeValue>
                                                                                    mListReadRealTimeData) {
        // Builds 64 device rows at indices 0-63, each keyed by ID 3 * index, then 32 valve rows at
        // 64-95 keyed by 15000-15031. The index arithmetic in the loop depends on exactly this
        // order and count.
        List<RealTimeDataBean> list = new ArrayList<RealTimeDataBean>();
        list.add(new RealTimeDataBean(0, "设备1数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(3, "设备2数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(6, "设备3数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(9, "设备4数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(12, "设备5数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15, "设备6数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(18, "设备7数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(21, "设备8数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(24, "设备9数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(27, "设备10数据", 1, "", "电量：", "信号：", 0));

        list.add(new RealTimeDataBean(30, "设备11数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(33, "设备12数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(36, "设备13数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(39, "设备14数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(42, "设备15数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(45, "设备16数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(48, "设备17数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(51, "设备18数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(54, "设备19数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(57, "设备20数据", 1, "", "电量：", "信号：", 0));

        list.add(new RealTimeDataBean(60, "设备21数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(63, "设备22数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(66, "设备23数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(69, "设备24数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(72, "设备25数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(75, "设备26数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(78, "设备27数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(81, "设备28数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(84, "设备29数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(87, "设备30数据", 1, "", "电量：", "信号：", 0));

        list.add(new RealTimeDataBean(90, "设备31数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(93, "设备32数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(96, "设备33数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(99, "设备34数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(102, "设备35数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(105, "设备36数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(108, "设备37数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(111, "设备38数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(114, "设备39数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(117, "设备40数据", 1, "", "电量：", "信号：", 0));

        list.add(new RealTimeDataBean(120, "设备41数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(123, "设备42数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(126, "设备43数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(129, "设备44数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(132, "设备45数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(135, "设备46数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(138, "设备47数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(141, "设备48数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(144, "设备49数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(147, "设备50数据", 1, "", "电量：", "信号：", 0));

        list.add(new RealTimeDataBean(150, "设备51数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(153, "设备52数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(156, "设备53数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(159, "设备54数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(162, "设备55数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(165, "设备56数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(168, "设备57数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(171, "设备58数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(174, "设备59数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(177, "设备60数据", 1, "", "电量：", "信号：", 0));

        list.add(new RealTimeDataBean(180, "设备61数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(183, "设备62数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(186, "设备63数据", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(189, "设备64数据", 1, "", "电量：", "信号：", 0));

        // 15000-15031 阀门状态
        list.add(new RealTimeDataBean(15000, "阀门1状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15001, "阀门2状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15002, "阀门3状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15003, "阀门4状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15004, "阀门5状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15005, "阀门6状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15006, "阀门7状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15007, "阀门8状态", 1, "", "电量：", "信号：", 0));

        list.add(new RealTimeDataBean(15008, "阀门9状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15009, "阀门10状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15010, "阀门11状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15011, "阀门12状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15012, "阀门13状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15013, "阀门14状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15014, "阀门15状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15015, "阀门16状态", 1, "", "电量：", "信号：", 0));

        list.add(new RealTimeDataBean(15016, "阀门17状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15017, "阀门18状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15018, "阀门19状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15019, "阀门20状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15020, "阀门21状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15021, "阀门22状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15022, "阀门23状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15023, "阀门24状态", 1, "", "电量：", "信号：", 0));

        list.add(new RealTimeDataBean(15024, "阀门25状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15025, "阀门26状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15026, "阀门27状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15027, "阀门28状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15028, "阀门29状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15029, "阀门30状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15030, "阀门31状态", 1, "", "电量：", "信号：", 0));
        list.add(new RealTimeDataBean(15031, "阀门32状态", 1, "", "电量：", "信号：", 0));

        // IDs matched by no branch, such as negative ones, are ignored, and the rows keep their
        // defaults.
        for (int i = 0; i < mListReadRealTimeData.size(); i++) {
            RealTimeValue mRealTimeValue = mListReadRealTimeData.get(i);
            int ID = mRealTimeValue.getId();
            // For valve states, a value of "1" shows 打开 and anything else, null included, shows
            // 关闭. The row index is 64 + (ID - 15000).
            if (ID >= 15000 && ID <= 15031) {
                switch (ID) {
                    case 15000:
                        list.get(64).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15001:
                        list.get(65).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15002:
                        list.get(66).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15003:
                        list.get(67).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15004:
                        list.get(68).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15005:
                        list.get(69).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15006:
                        list.get(70).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15007:
                        list.get(71).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15008:
                        list.get(72).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15009:
                        list.get(73).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15010:
                        list.get(74).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15011:
                        list.get(75).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15012:
                        list.get(76).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15013:
                        list.get(77).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15014:
                        list.get(78).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15015:
                        list.get(79).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15016:
                        list.get(80).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15017:
                        list.get(81).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15018:
                        list.get(82).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15019:
                        list.get(83).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15020:
                        list.get(84).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15021:
                        list.get(85).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15022:
                        list.get(86).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15023:
                        list.get(87).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15024:
                        list.get(88).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15025:
                        list.get(89).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15026:
                        list.get(90).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15027:
                        list.get(91).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15028:
                        list.get(92).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15029:
                        list.get(93).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15030:
                        list.get(94).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                    case 15031:
                        list.get(95).setRealTimeValue("1".equals(mRealTimeValue.getValue()) ? "打开" : "关闭");
                        break;
                }
                continue;
            }


            // Device IDs come in triples: 3k is the data, 3k+1 the battery and 3k+2 the signal of
            // device row k. For example, ID 4 is the battery of row 1 (设备2) and ID 5 is its
            // signal.
            if (ID >= 0 && ID <= 189 && ID % 3 == 0) {
                list.get(ID / 3).setRealTimeValue(mRealTimeValue.getValue());
                continue;
            }

            // The upper bound 190 is 3 * 63 + 1, the battery of the last device. Java's % gives -1
            // for ID 0, so ID 0 never lands here.
            if (ID >= 0 && ID <= 190 && ((ID - 1) % 3 == 0)) {
                list.get((ID - 1) / 3).setValue1("电量：" + mRealTimeValue.getValue());
                continue;
            }


            // A signal of "200" is shown as 0 with online state 2. A signal of "0" gives state 0,
            // and any other value gives state 1 with the value shown.
            if (ID >= 0 && ID <= 191 && ((ID - 2) % 3 == 0)) {
                if ("200".equals(mRealTimeValue.getValue())) {
                    list.get((ID - 2) / 3).setValue2("信号：0");
                    list.get((ID - 2) / 3).setOnline(2);
                } else if ("0".equals(mRealTimeValue.getValue())) {
                    list.get((ID - 2) / 3).setValue2("信号：" + mRealTimeValue.getValue());
                    list.get((ID - 2) / 3).setOnline(0);
                } else {
                    list.get((ID - 2) / 3).setValue2("信号：" + mRealTimeValue.getValue());
                    list.get((ID - 2) / 3).setOnline(1);
                }
                continue;
            }

            // IDs 192 to 255 hold the valves' battery at even offsets and signal at odd offsets.
            // IDs 192 and 193 belong to row 64 (valve 1), and IDs 254 and 255 to row 95.
            if (ID >= 192 && ID <= 255 && ((ID - 192) % 2 == 0)) {
                list.get(64 + (ID - 192) / 2).setValue1("电量：" + mRealTimeValue.getValue());
                continue;
            }

            // Applies the same three-way signal rule as the device rows.
            if (ID >= 192 && ID <= 255 && ((ID - 192 - 1) % 2 == 0)) {
                if ("200".equals(mRealTimeValue.getValue())) {
                    list.get(64 + (ID - 192 - 1) / 2).setOnline(2);
                    list.get(64 + (ID - 192 - 1) / 2).setValue2("信号：0");
                } else if ("0".equals(mRealTimeValue.getValue())) {
                    list.get(64 + (ID - 192 - 1) / 2).setOnline(0);
                    list.get(64 + (ID - 192 - 1) / 2).setValue2("信号：" + mRealTimeValue.getValue());
                } else {
                    list.get(64 + (ID - 192 - 1) / 2).setOnline(1);
                    list.get(64 + (ID - 192 - 1) / 2).setValue2("信号：" + mRealTimeValue.getValue());
                }
                continue;
            }


        }


        return list;
    }

    /**
     * LORA 测点实时数据整理：电池电量、信号值、温度、湿度
     */
    public static List<RealTimeDataBean> adjustmentReadRealTimeDataLORAGaugingPoint(List<RealTimeValue>
                                                                                            mListReadRealTimeData) {
        // Builds four fixed rows: battery (ID 10001), signal (10002), temperature (ID 0) and
        // humidity (ID 1). Only the value text is copied, not the type.
        List<RealTimeDataBean> list = new ArrayList<RealTimeDataBean>();
        list.add(new RealTimeDataBean(0, "电池电量", 2, "", "", "", 1));
        list.add(new RealTimeDataBean(1, "信号值", 2, "", "", "", 1));
        list.add(new RealTimeDataBean(2, "温度", 2, "", "", "", 1));
        list.add(new RealTimeDataBean(3, "湿度", 2, "", "", "", 1));

        for (int i = 0; i < mListReadRealTimeData.size(); i++) {
            RealTimeValue mRealTimeValue = mListReadRealTimeData.get(i);
            int ID = mRealTimeValue.getId();
            if (ID == 10001 || ID == 10002 || ID == 0 || ID == 1) {
                switch (ID) {
                    case 10001:
                        list.get(0).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 10002:
                        list.get(1).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 0:
                        list.get(2).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 1:
                        list.get(3).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                }
            }


        }
        return list;
    }


    /**
     * LORA 控制器实时数据整理：电池电量、信号值、阀门状态
     */
    public static List<RealTimeDataBean> adjustmentReadRealTimeDataLORAController(List<RealTimeValue>
                                                                                          mListReadRealTimeData) {
        // Builds three rows: battery (10001), signal (10002) and the valve (15000).
        List<RealTimeDataBean> list = new ArrayList<RealTimeDataBean>();
        list.add(new RealTimeDataBean(0, "电池电量", 3, "", "", "", 1));
        list.add(new RealTimeDataBean(1, "信号值", 3, "", "", "", 1));
        list.add(new RealTimeDataBean(2, "阀门状态", 3, "", "", "", 1));

        for (int i = 0; i < mListReadRealTimeData.size(); i++) {
            RealTimeValue mRealTimeValue = mListReadRealTimeData.get(i);
            int ID = mRealTimeValue.getId();
            if (ID == 10001 || ID == 10002 || ID == 15000) {
                switch (ID) {
                    case 10001:
                        list.get(0).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 10002:
                        list.get(1).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 15000:
                        // Only "1" and "0" change the valve row. Other values, null included,
                        // leave its text empty.
                        if ("1".equals(mRealTimeValue.getValue())) {
                            list.get(2).setRealTimeValue("开启");
                        } else if ("0".equals(mRealTimeValue.getValue())) {
                            list.get(2).setRealTimeValue("关闭");
                        }
                        break;
                }
            }


        }
        return list;
    }

    /**
     * LORA 采集器实时数据整理：电池电量、信号值、槽位1-4数据
     */
    public static List<RealTimeDataBean> adjustmentReadRealTimeDataLORACollector(List<RealTimeValue>
                                                                                         mListReadRealTimeData) {
        // Builds six rows: battery (10001), signal (10002), and IDs 0 to 3 for slots 1 to 4 at
        // indices 2 to 5.
        List<RealTimeDataBean> list = new ArrayList<RealTimeDataBean>();
        list.add(new RealTimeDataBean(0, "电池电量", 4, "", "", "", 1));
        list.add(new RealTimeDataBean(1, "信号值", 4, "", "", "", 1));
        list.add(new RealTimeDataBean(2, "槽位1数据", 4, "", "", "", 1));
        list.add(new RealTimeDataBean(3, "槽位2数据", 4, "", "", "", 1));
        list.add(new RealTimeDataBean(4, "槽位3数据", 4, "", "", "", 1));
        list.add(new RealTimeDataBean(5, "槽位4数据", 4, "", "", "", 1));

        for (int i = 0; i < mListReadRealTimeData.size(); i++) {
            RealTimeValue mRealTimeValue = mListReadRealTimeData.get(i);
            int ID = mRealTimeValue.getId();
            if (ID == 10001 || ID == 10002 || ID == 0 || ID == 1 || ID == 2 || ID == 3 || ID == 15000) {
                switch (ID) {
                    case 10001:
                        list.get(0).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 10002:
                        list.get(1).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 0:
                        list.get(2).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 1:
                        list.get(3).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 2:
                        list.get(4).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                    case 3:
                        list.get(5).setRealTimeValue(mRealTimeValue.getValue());
                        break;
                }
            }


        }
        return list;
    }


    /**
     * 读取字典内容，返回参数集合
     */
    public static List<DeviceParam> readDictionaryContent(byte[] getBytes) {
        // Decoding of the 0x20 reply is handed entirely to the DictManager singleton.
        return DictManager.getInstance().getParameters(getBytes);
    }


    /**
     * 读取字典列表，返回字典集合
     */
    public static List<DeviceParam> readDictionaryList(byte[] getBytes) {
        // The 0x26 reply is decoded by DictManager into one DeviceParam per dictionary entry it
        // returns.
        return DictManager.getInstance().getIDs(getBytes);
    }


    /**
     * 去掉首字节后的数据
     */
    public static byte[] withoutFirstByte(byte[] getBytes) {
        // An empty input gives a size of -1, which throws NegativeArraySizeException. A one-byte
        // input gives an empty array.
        byte[] newBytes = new byte[getBytes.length - 1];
        System.arraycopy(getBytes, 1, newBytes, 0, getBytes.length - 1);
        return newBytes;
    }


    /**
     * 设置字典返回的数据，当前不做处理
     */
    public static void readEditDictionary(byte[] getBytes) {

    }

    /**
     * Returns the minimum data length for each type: the 2 type bytes plus every byte its decoder
     * reads. One-byte kinds need 3, shorts 4, and ints, floats and the two-short analog value 6. A
     * double needs 10, GPS needs 11 because byte 10 is read, and a string needs 15 so its
     * length-minus-15 slice is never negative.
     */
    private static int minValueLength(short dataType) {
        switch (dataType) {
            case 0:
            case 1:
            case 8:
                return 3;
            case 2:
            case 3:
                return 4;
            case 4:
            case 5:
            case 6:
            case 9:
                return 6;
            case 7:
                return 10;
            case 10:
                return 15;
            case 11:
                return 11;
            default:
                // Unknown types need only the type field, so they pass the check and are added
                // with a null value.
                return 2;
        }
    }


}
