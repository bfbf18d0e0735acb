/*
 * Holds one id, one type and one value text; all three are set only by the constructor and read
 * back through getters.
 */
package com.norvotia.fbnfcaction.bean;

/**
 * 一条实时数据：id、数据类型（在线状态条目中为状态值）和转换后的值。
 */
public class RealTimeValue {
    private int id;
    private int type;
    private String value;

    public RealTimeValue(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
