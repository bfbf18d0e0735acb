/*
 * Builds an in-memory table of numbered device parameters, each a DeviceParam built from a number,
 * a type string such as INT8U, FLOAT or STRING, a Chinese description, three int arguments and,
 * for switch-like entries, a JSON list of value labels. cloneData empties the one shared list and
 * then calls the six range methods from lowest to highest, so the list it returns is sorted by
 * parameter number. The first three range methods add nothing, add3001_4000 and add4001_5000 add
 * one entry each, and add5001_6000 adds all the rest. Callers get the container's own list back,
 * so a second call to cloneData clears and refills the list they already hold.
 */
package com.norvotia.fbnfcaction.content;

import com.norvotia.fbnfcaction.bean.DeviceParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides one list, and the add methods only append to it, so the order in which
 * they run decides the order of the result; cloneData is the method that fixes that order.
 */
public class DeviceParamsContainer {
    /**
     * The single list every add method appends to and cloneData returns. It starts empty and only
     * fills when cloneData runs; calling an add method on its own appends without clearing, so
     * entries can appear twice.
     */
    private List<DeviceParam> list = new ArrayList<>();


    /**
     * The ranges below 5001 hold only the entries the screens name: 3446, the device program
     * version, and 4836, the terminal address. The first three ranges have none.
     */
    public void add1_1000(){
    }

    /**
     * Adds nothing. cloneData still calls it second, so an entry numbered 1001 to 2000 added here
     * would land after the first range and before 3446, keeping the list sorted.
     */
    public void add1001_2000(){
    }

    /**
     * Adds nothing. It runs third in cloneData, so entries numbered 2001 to 3000 placed here would
     * still come before 3446 and 4836 in the returned list.
     */
    public void add2001_3000(){
    }

    /**
     * Adds one entry, 3446, and it is the only entry in the table whose type string is
     * INT16VERSION rather than one of the plain INT, FLOAT or STRING types. Because cloneData
     * calls this method before add4001_5000, 3446 always precedes 4836.
     */
    public void add3001_4000(){
        // Read-only: the parameter screen refuses to edit it. 1203 is shown as "V12.03".
        list.add(new DeviceParam(3446,"INT16VERSION","设备程序版本","",0,0,0 ,""));
    }

    /**
     * Adds one entry, 4836, as INT32U. An unsigned 32-bit field reaches 4294967295, so even the
     * largest eight-digit value, 99999999, fits with room to spare.
     */
    public void add4001_5000(){
        // An 8-digit address from 10000000 to 99999999, typed or scanned from the terminal's QR code.
        list.add(new DeviceParam(4836,"INT32U","终端地址","",0,0,0 ,""));
    }

    /**
     * Adds every entry from 5001 up, in ascending order. Numbers in the gaps, such as 5005, 5018
     * to 5019, 5028 to 5029, 5062 to 5069, 5078 to 5079, 5108 to 5109, 5119 to 5199, 5201 to 5499
     * and 5514 to 5599, have no entry. Most entries pass an empty fourth string, zeros for the
     * three ints and an empty options string; the exceptions are 5606, 5607, 5609, the channel
     * factor-source entries and the entries that carry a JSON options list.
     */
    public void add5001_6000(){
        // A bitmask over eight gases: by its description the lowest bit is gas 1, so bit g-1
        // enables gas g. Enabling gases 1 and 3 sets bits 0 and 2, giving 0b101, which is 5.
        list.add(new DeviceParam(5001,"INT8U","气体使能 LSB对应气体1，共8个气体，对应的位为1使能该气体","",0,0,0 ,""));
        // A STRING entry, described as UTF-8 text, with all three ints left at zero, unlike the
        // upgrade URL and file name at 5607 and 5609, which pass 64 as the first int.
        list.add(new DeviceParam(5002,"STRING","设备名称 UTF08 string","",0,0,0 ,""));
        // By its description the version is written as decimal 100 for V1.0.0; 5004 uses the same
        // form for the hardware version, and 5500 and 5501 repeat both in the second block.
        list.add(new DeviceParam(5003,"INT16U","软件版本 100D=>V1.0.0","",0,0,0 ,""));
        list.add(new DeviceParam(5004,"INT16U","硬件版本 100D=>V1.0.0","",0,0,0 ,""));

        // A count of seconds since 1970-01-01, which the description ties to the UTC+8 zone. As
        // INT32U it can go up to 4294967295 seconds, about 136 years past 1970.
        list.add(new DeviceParam(5006,"INT32U","当前时间 从19700101到现在的秒数(东八区)","",0,0,0 ,""));
        // Seconds before the screen turns off, with 15, 30, 60 and 120 given as usual values. The
        // keep-on value 0xFFFFFFFF is 4294967295, the largest value an INT32U can hold, so it
        // cannot clash with any real timeout.
        list.add(new DeviceParam(5007,"INT32U","息屏时间 单位：秒，一般设定为15,30,60,120，常亮(0xFFFFFFFF)","",0,0,0 ,""));
        // The last argument is a JSON array of one-key objects, each pairing a value with its
        // label, here 0 for not allowed and 1 for allowed. Entries with a fixed set of choices
        // carry such a list; the rest pass an empty string.
        list.add(new DeviceParam(5008,"INT8U","允许按键停报","",0,0,0 ,"[{\"0\":\"不允许\"},{\"1\":\"允许\"}]"));
        list.add(new DeviceParam(5009,"INT8U","声音开启","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5010,"INT8U","报警开启","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        // By its description the value runs 0 to 30 in normal use, with 30 meaning full, while 99
        // marks charging and 100 marks charging done, so values above 30 are states, not levels.
        list.add(new DeviceParam(5011,"INT8U","电池电量 正常0~30，满电30，充电中为99，充电完成100","",0,0,0 ,""));
        list.add(new DeviceParam(5012,"INT8U","允许记录","",0,0,0 ,"[{\"0\":\"不允许\"},{\"1\":\"允许\"}]"));
        // The number of stored records, which the description caps at about 130,000 in 2M of
        // storage; INT32U has far more range than that needs.
        list.add(new DeviceParam(5013,"INT32U","已经存储的条目数 2M存储最大13万条目前","",0,0,0 ,""));
        // The recording interval in seconds must be at least 1 and never 0. Its twin 5510 also
        // states a maximum of 999; this entry states no upper bound.
        list.add(new DeviceParam(5014,"INT16U","记录间隔 单位秒，最小为1，不可为0！","",0,0,0 ,""));
        // Here 0 means recording and 1 means stopped, the reverse of the enable switches around
        // it, where 1 turns a feature on. Code that treats 1 as active would read this entry
        // backwards.
        list.add(new DeviceParam(5015,"INT8U","当前记录状态","",0,0,0 ,"[{\"0\":\"正在记录\"},{\"1\":\"记录停止\"}]"));
        list.add(new DeviceParam(5016,"INT8U","存储清零","",0,0,0 ,""));
        // The current alarm information as a 32-bit unsigned value, with no options list, so any
        // meaning of its bits lies outside this table.
        list.add(new DeviceParam(5017,"INT32U","当前告警信息","",0,0,0 ,""));

        // Gas g's current concentration sits at 5020 + (g - 1), so gas 8 is 5027. Only this first
        // entry says it holds the real value; the other seven share its FLOAT type.
        list.add(new DeviceParam(5020,"FLOAT","当前气体1浓度 真实值","",0,0,0 ,""));
        list.add(new DeviceParam(5021,"FLOAT","当前气体2浓度","",0,0,0 ,""));
        list.add(new DeviceParam(5022,"FLOAT","当前气体3浓度","",0,0,0 ,""));
        list.add(new DeviceParam(5023,"FLOAT","当前气体4浓度","",0,0,0 ,""));
        list.add(new DeviceParam(5024,"FLOAT","当前气体5浓度","",0,0,0 ,""));
        list.add(new DeviceParam(5025,"FLOAT","当前气体6浓度","",0,0,0 ,""));
        list.add(new DeviceParam(5026,"FLOAT","当前气体7浓度","",0,0,0 ,""));
        list.add(new DeviceParam(5027,"FLOAT","当前气体8浓度","",0,0,0 ,""));

        // Each gas has four alarm lines, L2, L1, H1 and H2 in that order, so gas g starts at 5030
        // + 4 × (g - 1). For gas 3 that is 5030 + 8 = 5038, giving L2 at 5038, L1 at 5039, H1 at
        // 5040 and H2 at 5041; gas 8 ends at 5061.
        list.add(new DeviceParam(5030,"FLOAT","气体1报警线L2","",0,0,0 ,""));
        list.add(new DeviceParam(5031,"FLOAT","气体1报警线L1","",0,0,0 ,""));
        list.add(new DeviceParam(5032,"FLOAT","气体1报警线H1","",0,0,0 ,""));
        list.add(new DeviceParam(5033,"FLOAT","气体1报警线H2","",0,0,0 ,""));
        list.add(new DeviceParam(5034,"FLOAT","气体2报警线L2","",0,0,0 ,""));
        list.add(new DeviceParam(5035,"FLOAT","气体2报警线L1","",0,0,0 ,""));
        list.add(new DeviceParam(5036,"FLOAT","气体2报警线H1","",0,0,0 ,""));
        list.add(new DeviceParam(5037,"FLOAT","气体2报警线H2","",0,0,0 ,""));
        list.add(new DeviceParam(5038,"FLOAT","气体3报警线L2","",0,0,0 ,""));
        list.add(new DeviceParam(5039,"FLOAT","气体3报警线L1","",0,0,0 ,""));
        list.add(new DeviceParam(5040,"FLOAT","气体3报警线H1","",0,0,0 ,""));
        list.add(new DeviceParam(5041,"FLOAT","气体3报警线H2","",0,0,0 ,""));
        list.add(new DeviceParam(5042,"FLOAT","气体4报警线L2","",0,0,0 ,""));
        list.add(new DeviceParam(5043,"FLOAT","气体4报警线L1","",0,0,0 ,""));
        list.add(new DeviceParam(5044,"FLOAT","气体4报警线H1","",0,0,0 ,""));
        list.add(new DeviceParam(5045,"FLOAT","气体4报警线H2","",0,0,0 ,""));
        list.add(new DeviceParam(5046,"FLOAT","气体5报警线L2","",0,0,0 ,""));
        list.add(new DeviceParam(5047,"FLOAT","气体5报警线L1","",0,0,0 ,""));
        list.add(new DeviceParam(5048,"FLOAT","气体5报警线H1","",0,0,0 ,""));
        list.add(new DeviceParam(5049,"FLOAT","气体5报警线H2","",0,0,0 ,""));
        list.add(new DeviceParam(5050,"FLOAT","气体6报警线L2","",0,0,0 ,""));
        list.add(new DeviceParam(5051,"FLOAT","气体6报警线L1","",0,0,0 ,""));
        list.add(new DeviceParam(5052,"FLOAT","气体6报警线H1","",0,0,0 ,""));
        list.add(new DeviceParam(5053,"FLOAT","气体6报警线H2","",0,0,0 ,""));
        list.add(new DeviceParam(5054,"FLOAT","气体7报警线L2","",0,0,0 ,""));
        list.add(new DeviceParam(5055,"FLOAT","气体7报警线L1","",0,0,0 ,""));
        list.add(new DeviceParam(5056,"FLOAT","气体7报警线H1","",0,0,0 ,""));
        list.add(new DeviceParam(5057,"FLOAT","气体7报警线H2","",0,0,0 ,""));
        list.add(new DeviceParam(5058,"FLOAT","气体8报警线L2","",0,0,0 ,""));
        list.add(new DeviceParam(5059,"FLOAT","气体8报警线L1","",0,0,0 ,""));
        list.add(new DeviceParam(5060,"FLOAT","气体8报警线H1","",0,0,0 ,""));
        list.add(new DeviceParam(5061,"FLOAT","气体8报警线H2","",0,0,0 ,""));

        // Gas g's present voltage sits at 5070 + (g - 1), so gas 5 is 5074, matching the layout of
        // the concentrations at 5020 to 5027.
        list.add(new DeviceParam(5070,"FLOAT","气体1当前电压 真实值","",0,0,0 ,""));
        list.add(new DeviceParam(5071,"FLOAT","气体2当前电压 真实值","",0,0,0 ,""));
        list.add(new DeviceParam(5072,"FLOAT","气体3当前电压 真实值","",0,0,0 ,""));
        list.add(new DeviceParam(5073,"FLOAT","气体4当前电压 真实值","",0,0,0 ,""));
        list.add(new DeviceParam(5074,"FLOAT","气体5当前电压 真实值","",0,0,0 ,""));
        list.add(new DeviceParam(5075,"FLOAT","气体6当前电压 真实值","",0,0,0 ,""));
        list.add(new DeviceParam(5076,"FLOAT","气体7当前电压 真实值","",0,0,0 ,""));
        list.add(new DeviceParam(5077,"FLOAT","气体8当前电压 真实值","",0,0,0 ,""));

        // Each calibration point packs one INT8U enable byte and three FLOATs for voltage,
        // concentration and temperature, so 1 + 3 × 4 = 13 bytes, as the description states.
        // Points 1 to 3 of gas g sit at 5080 + 3 × (g - 1) + (p - 1); gas 4, point 2 gives 5080 +
        // 9 + 1 = 5090.
        list.add(new DeviceParam(5080,"INT8U+FLOATX3","气体1校准点1（总计13字节 使能+电压(V)+真实浓度+温度）","",0,0,0 ,""));
        list.add(new DeviceParam(5081,"INT8U+FLOATX3","气体1校准点2","",0,0,0 ,""));
        list.add(new DeviceParam(5082,"INT8U+FLOATX3","气体1校准点3","",0,0,0 ,""));
        list.add(new DeviceParam(5083,"INT8U+FLOATX3","气体2校准点1","",0,0,0 ,""));
        list.add(new DeviceParam(5084,"INT8U+FLOATX3","气体2校准点2","",0,0,0 ,""));
        list.add(new DeviceParam(5085,"INT8U+FLOATX3","气体2校准点3","",0,0,0 ,""));
        list.add(new DeviceParam(5086,"INT8U+FLOATX3","气体3校准点1","",0,0,0 ,""));
        list.add(new DeviceParam(5087,"INT8U+FLOATX3","气体3校准点2","",0,0,0 ,""));
        list.add(new DeviceParam(5088,"INT8U+FLOATX3","气体3校准点3","",0,0,0 ,""));
        list.add(new DeviceParam(5089,"INT8U+FLOATX3","气体4校准点1","",0,0,0 ,""));
        list.add(new DeviceParam(5090,"INT8U+FLOATX3","气体4校准点2","",0,0,0 ,""));
        list.add(new DeviceParam(5091,"INT8U+FLOATX3","气体4校准点3","",0,0,0 ,""));
        list.add(new DeviceParam(5092,"INT8U+FLOATX3","气体5校准点1","",0,0,0 ,""));
        list.add(new DeviceParam(5093,"INT8U+FLOATX3","气体5校准点2","",0,0,0 ,""));
        list.add(new DeviceParam(5094,"INT8U+FLOATX3","气体5校准点3","",0,0,0 ,""));
        list.add(new DeviceParam(5095,"INT8U+FLOATX3","气体6校准点1","",0,0,0 ,""));
        list.add(new DeviceParam(5096,"INT8U+FLOATX3","气体6校准点2","",0,0,0 ,""));
        list.add(new DeviceParam(5097,"INT8U+FLOATX3","气体6校准点3","",0,0,0 ,""));
        list.add(new DeviceParam(5098,"INT8U+FLOATX3","气体7校准点1","",0,0,0 ,""));
        list.add(new DeviceParam(5099,"INT8U+FLOATX3","气体7校准点2","",0,0,0 ,""));
        list.add(new DeviceParam(5100,"INT8U+FLOATX3","气体7校准点3","",0,0,0 ,""));
        list.add(new DeviceParam(5101,"INT8U+FLOATX3","气体8校准点1","",0,0,0 ,""));
        list.add(new DeviceParam(5102,"INT8U+FLOATX3","气体8校准点2","",0,0,0 ,""));
        list.add(new DeviceParam(5103,"INT8U+FLOATX3","气体8校准点3","",0,0,0 ,""));
        // The production date, counted in seconds since 1970 like the current time at 5006; 5513
        // in the second block holds the production date as well.
        list.add(new DeviceParam(5104,"INT32U","设备生产日期  从19700101到现在的秒数(东八区)","",0,0,0 ,""));
        // Its options list puts 1 before 0, unlike the others. By the description, writing 1
        // returns all calibration data to factory values, while 0 cancels.
        list.add(new DeviceParam(5105,"INT8U","恢复校准数据到默认 01:所有校准数据恢复到出厂","",0,0,0 ,"[{\"1\":\"恢复到出厂\"},{\"0\":\"取消\"}]"));

        // Temporary alarm shutdown, with no options list, so the screens get no labels for its
        // values from this table.
        list.add(new DeviceParam(5106,"INT8U","临时关闭报警 ","",0,0,0 ,""));

        // The device temperature as a FLOAT. It sits between the restore entry 5105 and the
        // calibration-point switch at 5110, keeping the list in order.
        list.add(new DeviceParam(5107,"FLOAT","设备温度","",0,0,0 ,""));

        // Three INT8U fields, gas index, calibration-point index and operation, so one write
        // carries 3 bytes and names both which point and what to do with it.
        list.add(new DeviceParam(5110,"INT8U+INT8U+INT8U","气体校准点使能 气体索引+校准点索引+操作","",0,0,0 ,""));
        // Calibration point 4 uses the same 13-byte layout but lies apart from points 1 to 3, one
        // entry per gas at 5111 + (g - 1); gas 6 is 5116 and gas 8 is 5118.
        list.add(new DeviceParam(5111,"INT8U+FLOATX3","气体1校准点4 使能+电压(V)+真实浓度+温度","",0,0,0 ,""));
        list.add(new DeviceParam(5112,"INT8U+FLOATX3","气体2校准点4","",0,0,0 ,""));
        list.add(new DeviceParam(5113,"INT8U+FLOATX3","气体3校准点4","",0,0,0 ,""));
        list.add(new DeviceParam(5114,"INT8U+FLOATX3","气体4校准点4","",0,0,0 ,""));
        list.add(new DeviceParam(5115,"INT8U+FLOATX3","气体5校准点4","",0,0,0 ,""));
        list.add(new DeviceParam(5116,"INT8U+FLOATX3","气体6校准点4","",0,0,0 ,""));
        list.add(new DeviceParam(5117,"INT8U+FLOATX3","气体7校准点4","",0,0,0 ,""));
        list.add(new DeviceParam(5118,"INT8U+FLOATX3","气体8校准点4","",0,0,0 ,""));

        // Temperature compensation switch, where 0x00 means off and 0x01 on by its description,
        // yet it passes no options list, unlike the on-off entries near 5008.
        list.add(new DeviceParam(5200,"INT8U","气体温补使能 0x00：不使用温补 0x01：使用温补","",0,0,0 ,""));






        //目录2
        list.add(new DeviceParam(5500,"INT16U","软件版本 100D=>V1.0.0","",0,0,0 ,""));
        // From 5500 on, the second block repeats many first-block entries under new numbers: 5003
        // and 5004 become 5500 and 5501, and 5006 to 5016 become 5502 to 5512, an offset of 496,
        // so the record interval 5014 appears again as 5510.
        list.add(new DeviceParam(5501,"INT16U","硬件版本 100D=>V1.0.0","",0,0,0 ,""));

        // The same current-time entry as 5006, seconds since 1970 in UTC+8 by its description,
        // with no space in the text.
        list.add(new DeviceParam(5502,"INT32U","当前时间从19700101到现在的秒数(东八区)","",0,0,0 ,""));
        list.add(new DeviceParam(5503,"INT32U","息屏时间单位：秒，一般设定为15,30,60,120，常亮(0xFFFFFFFF)","",0,0,0 ,""));
        list.add(new DeviceParam(5504,"INT8U","允许按键停报","",0,0,0 ,"[{\"0\":\"不允许\"},{\"1\":\"允许\"}]"));
        list.add(new DeviceParam(5505,"INT8U","声音开启","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5506,"INT8U","报警开启","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5507,"INT8U","电池电量 正常0~30，满电30，充电中为99，充电完成100","",0,0,0 ,""));
        list.add(new DeviceParam(5508,"INT8U","允许记录","",0,0,0 ,"[{\"0\":\"不允许\"},{\"1\":\"允许\"}]"));
        list.add(new DeviceParam(5509,"INT32U","已经存储的条目数 2M存储最大13万条目前","",0,0,0 ,""));
        // The maximum of 999 seconds fits well inside INT16U, whose range reaches 65535, and the
        // minimum of 1 matches 5014.
        list.add(new DeviceParam(5510,"INT16U","记录间隔 单位秒，最小为1，最大999，不可为0！","",0,0,0 ,""));
        list.add(new DeviceParam(5511,"INT8U","当前记录状态","",0,0,0 ,"[{\"0\":\"正在记录\"},{\"1\":\"记录停止\"}]"));
        list.add(new DeviceParam(5512,"INT8U","存储清零 ","",0,0,0 ,""));
        // The production date again, as INT32U like 5104; its description gives no unit.
        list.add(new DeviceParam(5513,"INT32U","生产日期 设备生产时间","",0,0,0 ,""));


        // The descriptor entries work in pairs by their descriptions: write a number to 5601, then
        // read that descriptor from 5602; write a number to 5603, then the descriptor to 5604;
        // 5605 then enables the new descriptors with the total written. 5600 gives how many exist.
        list.add(new DeviceParam(5600,"INT8U","设备描述符个数","",0,0,0 ,""));
        list.add(new DeviceParam(5601,"INT8U","准备读取的描述符编号","",0,0,0 ,""));
        // Each descriptor is 1 byte enable, 1 byte device code, 1 byte device address and 4 bytes
        // baud rate, so 7 bytes in all. It and 5604 use the type string XXXX instead of a numeric
        // type.
        list.add(new DeviceParam(5602,"XXXX","读取5601描述符 使能1B+设备编码1B+设备地址1B+波特率4B","",0,0,0 ,""));
        list.add(new DeviceParam(5603,"INT8U","准备写入的描述符编号","",0,0,0 ,""));
        list.add(new DeviceParam(5604,"XXXX","写入5603描述符 使能1B+设备编码1B+设备地址1B+波特率4B","",0,0,0 ,""));
        list.add(new DeviceParam(5605,"INT8U","使能新描述符 总写入数","",0,0,0 ,""));

        // A password of at most 8 characters; it passes 8 as its third int, the same number as the
        // limit in its description, where every other STRING entry passes 0 there.
        list.add(new DeviceParam(5606,"STRING","操作密码，最长8位","",0,0,8 ,""));

        // The upgrade URL passes 64 as its first int, as does the file name at 5609, while the
        // port between them is a plain INT16U from 0 to 65535.
        list.add(new DeviceParam(5607,"STRING","模块升级URL地址","",64,0,0 ,""));
        list.add(new DeviceParam(5608,"INT16U","模块升级目标端口","",0,0,0 ,""));
        list.add(new DeviceParam(5609,"STRING","模块升级文件名","",64,0,0 ,""));

        //以下是射频信息
        list.add(new DeviceParam(5610,"INT32U","采集模块发射频率，单位KHZ","",0,0,0 ,""));
        // Transmit and receive frequencies are stored in kHz as INT32U, so 470 MHz would be
        // written as 470000, well inside range. Spreading factors take one INT8U byte each.
        list.add(new DeviceParam(5611,"INT32U","采集模块接收频率，单位KHZ","",0,0,0 ,""));
        list.add(new DeviceParam(5612,"INT8U","采集模块发射扩频因子","",0,0,0 ,""));
        list.add(new DeviceParam(5613,"INT8U","采集模块接收扩频因子","",0,0,0 ,""));
        list.add(new DeviceParam(5614,"INT32U","控制模块发射频率，单位KHZ","",0,0,0 ,""));
        list.add(new DeviceParam(5615,"INT32U","控制模块接收频率，单位KHZ","",0,0,0 ,""));
        list.add(new DeviceParam(5616,"INT8U","控制模块发射扩频因子","",0,0,0 ,""));
        list.add(new DeviceParam(5617,"INT8U","控制模块接收扩频因子","",0,0,0 ,""));
        // The time-sync interval for collection devices, in minutes; the description gives 60 as
        // its default value.
        list.add(new DeviceParam(5618,"INT16U","采集设备对时间隔，单位分钟，默认60分","",0,0,0 ,""));
        // The offline timeout in minutes, 60 by default; 5877 gives the valve's timeout a default
        // of 180 instead.
        list.add(new DeviceParam(5619,"INT16U","采集离线判断时间，单位分钟，默认60分","",0,0,0 ,""));
        // Sixty-four collection channels follow, three entries each: source ID, enable and factor
        // source. Channel k starts at 5620 + 3 × (k - 1), so channel 10 is 5647, 5648 and 5649,
        // and channel 64 ends at 5811.
        list.add(new DeviceParam(5620,"INT16U","采集模块通道1设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5621,"INT8U","采集模块通道1是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        // The factor source runs from 0 to 3; every factor-source entry passes 3 as its third int,
        // matching the top of that range.
        list.add(new DeviceParam(5622,"INT8U","采集模块通道1因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5623,"INT16U","采集模块通道2设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5624,"INT8U","采集模块通道2是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5625,"INT8U","采集模块通道2因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5626,"INT16U","采集模块通道3设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5627,"INT8U","采集模块通道3是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5628,"INT8U","采集模块通道3因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5629,"INT16U","采集模块通道4设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5630,"INT8U","采集模块通道4是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5631,"INT8U","采集模块通道4因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5632,"INT16U","采集模块通道5设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5633,"INT8U","采集模块通道5是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5634,"INT8U","采集模块通道5因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5635,"INT16U","采集模块通道6设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5636,"INT8U","采集模块通道6是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5637,"INT8U","采集模块通道6因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5638,"INT16U","采集模块通道7设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5639,"INT8U","采集模块通道7是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5640,"INT8U","采集模块通道7因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5641,"INT16U","采集模块通道8设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5642,"INT8U","采集模块通道8是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5643,"INT8U","采集模块通道8因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5644,"INT16U","采集模块通道9设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5645,"INT8U","采集模块通道9是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5646,"INT8U","采集模块通道9因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5647,"INT16U","采集模块通道10设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5648,"INT8U","采集模块通道10是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5649,"INT8U","采集模块通道10因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5650,"INT16U","采集模块通道11设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5651,"INT8U","采集模块通道11是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5652,"INT8U","采集模块通道11因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5653,"INT16U","采集模块通道12设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5654,"INT8U","采集模块通道12是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5655,"INT8U","采集模块通道12因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5656,"INT16U","采集模块通道13设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5657,"INT8U","采集模块通道13是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5658,"INT8U","采集模块通道13因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5659,"INT16U","采集模块通道14设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5660,"INT8U","采集模块通道14是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5661,"INT8U","采集模块通道14因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5662,"INT16U","采集模块通道15设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5663,"INT8U","采集模块通道15是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5664,"INT8U","采集模块通道15因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5665,"INT16U","采集模块通道16设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5666,"INT8U","采集模块通道16是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5667,"INT8U","采集模块通道16因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5668,"INT16U","采集模块通道17设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5669,"INT8U","采集模块通道17是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5670,"INT8U","采集模块通道17因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5671,"INT16U","采集模块通道18设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5672,"INT8U","采集模块通道18是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5673,"INT8U","采集模块通道18因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5674,"INT16U","采集模块通道19设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5675,"INT8U","采集模块通道19是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5676,"INT8U","采集模块通道19因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5677,"INT16U","采集模块通道20设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5678,"INT8U","采集模块通道20是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5679,"INT8U","采集模块通道20因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5680,"INT16U","采集模块通道21设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5681,"INT8U","采集模块通道21是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5682,"INT8U","采集模块通道21因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5683,"INT16U","采集模块通道22设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5684,"INT8U","采集模块通道22是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5685,"INT8U","采集模块通道22因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5686,"INT16U","采集模块通道23设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5687,"INT8U","采集模块通道23是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5688,"INT8U","采集模块通道23因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5689,"INT16U","采集模块通道24设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5690,"INT8U","采集模块通道24是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5691,"INT8U","采集模块通道24因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5692,"INT16U","采集模块通道25设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5693,"INT8U","采集模块通道25是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5694,"INT8U","采集模块通道25因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5695,"INT16U","采集模块通道26设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5696,"INT8U","采集模块通道26是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5697,"INT8U","采集模块通道26因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5698,"INT16U","采集模块通道27设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5699,"INT8U","采集模块通道27是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5700,"INT8U","采集模块通道27因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5701,"INT16U","采集模块通道28设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5702,"INT8U","采集模块通道28是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5703,"INT8U","采集模块通道28因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5704,"INT16U","采集模块通道29设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5705,"INT8U","采集模块通道29是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5706,"INT8U","采集模块通道29因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5707,"INT16U","采集模块通道30设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5708,"INT8U","采集模块通道30是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5709,"INT8U","采集模块通道30因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5710,"INT16U","采集模块通道31设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5711,"INT8U","采集模块通道31是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5712,"INT8U","采集模块通道31因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5713,"INT16U","采集模块通道32设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5714,"INT8U","采集模块通道32是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5715,"INT8U","采集模块通道32因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5716,"INT16U","采集模块通道33设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5717,"INT8U","采集模块通道33是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5718,"INT8U","采集模块通道33因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5719,"INT16U","采集模块通道34设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5720,"INT8U","采集模块通道34是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5721,"INT8U","采集模块通道34因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5722,"INT16U","采集模块通道35设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5723,"INT8U","采集模块通道35是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5724,"INT8U","采集模块通道35因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5725,"INT16U","采集模块通道36设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5726,"INT8U","采集模块通道36是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5727,"INT8U","采集模块通道36因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5728,"INT16U","采集模块通道37设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5729,"INT8U","采集模块通道37是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5730,"INT8U","采集模块通道37因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5731,"INT16U","采集模块通道38设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5732,"INT8U","采集模块通道38是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5733,"INT8U","采集模块通道38因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5734,"INT16U","采集模块通道39设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5735,"INT8U","采集模块通道39是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5736,"INT8U","采集模块通道39因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5737,"INT16U","采集模块通道40设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5738,"INT8U","采集模块通道40是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5739,"INT8U","采集模块通道40因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5740,"INT16U","采集模块通道41设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5741,"INT8U","采集模块通道41是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5742,"INT8U","采集模块通道41因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5743,"INT16U","采集模块通道42设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5744,"INT8U","采集模块通道42是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5745,"INT8U","采集模块通道42因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5746,"INT16U","采集模块通道43设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5747,"INT8U","采集模块通道43是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5748,"INT8U","采集模块通道43因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5749,"INT16U","采集模块通道44设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5750,"INT8U","采集模块通道44是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5751,"INT8U","采集模块通道44因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5752,"INT16U","采集模块通道45设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5753,"INT8U","采集模块通道45是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5754,"INT8U","采集模块通道45因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5755,"INT16U","采集模块通道46设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5756,"INT8U","采集模块通道46是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5757,"INT8U","采集模块通道46因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5758,"INT16U","采集模块通道47设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5759,"INT8U","采集模块通道47是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5760,"INT8U","采集模块通道47因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5761,"INT16U","采集模块通道48设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5762,"INT8U","采集模块通道48是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5763,"INT8U","采集模块通道48因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5764,"INT16U","采集模块通道49设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5765,"INT8U","采集模块通道49是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5766,"INT8U","采集模块通道49因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5767,"INT16U","采集模块通道50设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5768,"INT8U","采集模块通道50是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5769,"INT8U","采集模块通道50因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5770,"INT16U","采集模块通道51设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5771,"INT8U","采集模块通道51是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5772,"INT8U","采集模块通道51因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5773,"INT16U","采集模块通道52设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5774,"INT8U","采集模块通道52是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5775,"INT8U","采集模块通道52因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5776,"INT16U","采集模块通道53设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5777,"INT8U","采集模块通道53是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5778,"INT8U","采集模块通道53因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5779,"INT16U","采集模块通道54设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5780,"INT8U","采集模块通道54是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5781,"INT8U","采集模块通道54因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5782,"INT16U","采集模块通道55设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5783,"INT8U","采集模块通道55是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5784,"INT8U","采集模块通道55因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5785,"INT16U","采集模块通道56设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5786,"INT8U","采集模块通道56是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5787,"INT8U","采集模块通道56因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5788,"INT16U","采集模块通道57设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5789,"INT8U","采集模块通道57是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5790,"INT8U","采集模块通道57因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5791,"INT16U","采集模块通道58设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5792,"INT8U","采集模块通道58是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5793,"INT8U","采集模块通道58因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5794,"INT16U","采集模块通道59设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5795,"INT8U","采集模块通道59是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5796,"INT8U","采集模块通道59因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5797,"INT16U","采集模块通道60设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5798,"INT8U","采集模块通道60是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5799,"INT8U","采集模块通道60因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5800,"INT16U","采集模块通道61设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5801,"INT8U","采集模块通道61是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5802,"INT8U","采集模块通道61因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5803,"INT16U","采集模块通道62设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5804,"INT8U","采集模块通道62是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5805,"INT8U","采集模块通道62因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5806,"INT16U","采集模块通道63设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5807,"INT8U","采集模块通道63是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5808,"INT8U","采集模块通道63因子来源（0~3）","",0,0,3 ,""));
        list.add(new DeviceParam(5809,"INT16U","采集模块通道64设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5810,"INT8U","采集模块通道64是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5811,"INT8U","采集模块通道64因子来源（0~3）","",0,0,3 ,""));

        //控制模块射频信息
        list.add(new DeviceParam(5812,"INT16U","控制模块通道1设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5813,"INT8U","控制模块通道1是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5814,"INT16U","控制模块通道2设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5815,"INT8U","控制模块通道2是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5816,"INT16U","控制模块通道3设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5817,"INT8U","控制模块通道3是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5818,"INT16U","控制模块通道4设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5819,"INT8U","控制模块通道4是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5820,"INT16U","控制模块通道5设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5821,"INT8U","控制模块通道5是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5822,"INT16U","控制模块通道6设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5823,"INT8U","控制模块通道6是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5824,"INT16U","控制模块通道7设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5825,"INT8U","控制模块通道7是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5826,"INT16U","控制模块通道8设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5827,"INT8U","控制模块通道8是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5828,"INT16U","控制模块通道9设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5829,"INT8U","控制模块通道9是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5830,"INT16U","控制模块通道10设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5831,"INT8U","控制模块通道10是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5832,"INT16U","控制模块通道11设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5833,"INT8U","控制模块通道11是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5834,"INT16U","控制模块通道12设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5835,"INT8U","控制模块通道12是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5836,"INT16U","控制模块通道13设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5837,"INT8U","控制模块通道13是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5838,"INT16U","控制模块通道14设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5839,"INT8U","控制模块通道14是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5840,"INT16U","控制模块通道15设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5841,"INT8U","控制模块通道15是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5842,"INT16U","控制模块通道16设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5843,"INT8U","控制模块通道16是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5844,"INT16U","控制模块通道17设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5845,"INT8U","控制模块通道17是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5846,"INT16U","控制模块通道18设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5847,"INT8U","控制模块通道18是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5848,"INT16U","控制模块通道19设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5849,"INT8U","控制模块通道19是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5850,"INT16U","控制模块通道20设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5851,"INT8U","控制模块通道20是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5852,"INT16U","控制模块通道21设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5853,"INT8U","控制模块通道21是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5854,"INT16U","控制模块通道22设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5855,"INT8U","控制模块通道22是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5856,"INT16U","控制模块通道23设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5857,"INT8U","控制模块通道23是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5858,"INT16U","控制模块通道24设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5859,"INT8U","控制模块通道24是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5860,"INT16U","控制模块通道25设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5861,"INT8U","控制模块通道25是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5862,"INT16U","控制模块通道26设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5863,"INT8U","控制模块通道26是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5864,"INT16U","控制模块通道27设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5865,"INT8U","控制模块通道27是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5866,"INT16U","控制模块通道28设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5867,"INT8U","控制模块通道28是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5868,"INT16U","控制模块通道29设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5869,"INT8U","控制模块通道29是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5870,"INT16U","控制模块通道30设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5871,"INT8U","控制模块通道30是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5872,"INT16U","控制模块通道31设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5873,"INT8U","控制模块通道31是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));
        list.add(new DeviceParam(5874,"INT16U","控制模块通道32设备来源，两个字节的ID","",0,0,0 ,""));
        list.add(new DeviceParam(5875,"INT8U","控制模块通道32是否启用，默认启用","",0,0,0 ,"[{\"0\":\"关闭\"},{\"1\":\"开启\"}]"));


        // The last two entries are valve timings in minutes: a state-collection interval, 60 by
        // default, and at 5877 an offline timeout, 180 by default.
        list.add(new DeviceParam(5876,"INT16U","阀门状态采集间隔，单位分钟，默认60分钟","",0,0,0 ,""));
        list.add(new DeviceParam(5877,"INT16U","阀门离线判断时间，单位分钟，默认180分钟","",0,0,0 ,""));

    }

    /**
     * Rebuilds the table and returns it. The result is the container's own list, not a new one, so
     * it holds the same entries as the field until the next call.
     */
    public List<DeviceParam> cloneData(){
        // Clearing first is what makes repeated calls give the same result; without it, each call
        // would append another full copy of every entry to the list.
        list.clear();
        // The range methods run in ascending order, and each adds its entries in ascending number,
        // so the returned list is sorted by parameter number from 3446 to 5877.
        add1_1000();
        add1001_2000();
        add2001_3000();
        add3001_4000();
        add4001_5000();
        add5001_6000();
        // Returns the field itself, so a caller that changes this list changes the container's
        // state, and the next cloneData call clears it.
        return list;
    }
}
