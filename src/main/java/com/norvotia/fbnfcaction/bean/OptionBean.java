/*
 * Pairs a short option identifier with its string value.
 */
package com.norvotia.fbnfcaction.bean;

public class OptionBean {
    private short optionId;
    private String value;
}
