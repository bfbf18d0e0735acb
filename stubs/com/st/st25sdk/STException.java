/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): the error a tag operation
 * raises, for instance when the tag has left the field.
 */
package com.st.st25sdk;

public class STException extends Exception {
    public STException(String message) {
        super(message);
    }
}
