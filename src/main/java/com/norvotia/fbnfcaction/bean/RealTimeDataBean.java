/*
 * Mutable row for the real-time list. The constructor fills every field, and setters let the same
 * row object be updated in place with a new value, new extras and a new online code.
 * DeviceRealTimeDataAdapter reads name, the value, the two extras and online.
 */
package com.norvotia.fbnfcaction.bean;

/**
 * 实时数据列表的一行：名称、值、附加值1/2（电量、信号）和在线状态（0 离线，1 在线，2 无信号）。
 */
public class RealTimeDataBean {
    private int id;
    private String name;
    private int type;
    private String realTimeValue;
    /**
     * Null or empty hides this extra's view in the adapter, and the same holds for value2.
     */
    private String value1;
    private String value2;
    /**
     * Codes outside 0 to 2 show as blank text in the adapter.
     */
    private int online;

    public RealTimeDataBean(int id, String name, int type, String realTimeValue, String value1, String value2, int online) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.realTimeValue = realTimeValue;
        this.value1 = value1;
        this.value2 = value2;
        this.online = online;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRealTimeValue() {
        return realTimeValue;
    }

    public void setRealTimeValue(String realTimeValue) {
        this.realTimeValue = realTimeValue;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
