/*
 * Values are set only by the constructor and read through getters. Being Serializable lets the
 * object travel as an Intent extra, as the tests pass it under "deviceInfoBean".
 */
package com.norvotia.fbnfcaction.bean;

import java.io.Serializable;

/**
 * 设备信息：设备类型（0-防水型数据采集器，1-LORA网关，2-LORA测点，3-LORA控制器，4-LORA采集器）、
 * 程序版本（如 "V1.05"）和序列号，序列号即设备密码。
 */
public class DeviceInfoBean implements Serializable {
    private int deviceType;
    private String deviceVersion;
    private String deviceSN;

    public DeviceInfoBean(int deviceType, String deviceVersion, String deviceSN) {
        this.deviceType = deviceType;
        this.deviceVersion = deviceVersion;
        this.deviceSN = deviceSN;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * No separate password field exists; this getter returns deviceSN.
     */
    public String getPassword() {
        return deviceSN;
    }
}
