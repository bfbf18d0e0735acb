/*
 * The constructor fixes the dictionary fields. Afterwards only value, the selected flag,
 * optionList and selectedOption change, through setters. ParamsAdapter reads optionList to show
 * option names and flips selected on taps. Gson needs no extra code here, because it reads and
 * writes the private fields directly.
 */
package com.norvotia.fbnfcaction.bean;

import java.util.List;
import java.util.Map;

/**
 * 字典参数：id、类型、描述、当前值、字符串字节长度、下限、上限和可选值描述（JSON）。
 * 导出/导入配置时由 Gson 读写。
 */
public class DeviceParam {
    private int id;
    private String dictType;
    private String description;
    private String value;
    private int length;
    private int min;
    private int max;
    private String valueDescription;
    /**
     * UI check state, false after construction.
     */
    private boolean selected;
    /**
     * Null until setOptionList is called. Each map pairs an option key with its display name, and
     * ParamsAdapter compares the key's decimal text with value.
     */
    private List<Map<Integer, String>> optionList;
    /**
     * Starts at -1 until setSelectedOption is called.
     */
    private int selectedOption = -1;

    public DeviceParam(int id, String dictType, String description, String value, int length, int min, int max, String valueDescription) {
        this.id = id;
        this.dictType = dictType;
        this.description = description;
        this.value = value;
        this.length = length;
        this.min = min;
        this.max = max;
        this.valueDescription = valueDescription;
    }

    /**
     * Boxes the int id, so the result is never null; the tests read it with intValue().
     */
    public Integer getId() {
        return id;
    }

    public String getDictType() {
        return dictType;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueDescription() {
        return valueDescription;
    }

    public boolean isSelect() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Map<Integer, String>> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Map<Integer, String>> optionList) {
        this.optionList = optionList;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }
}
