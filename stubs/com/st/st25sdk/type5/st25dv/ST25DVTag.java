/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): an ST25DV tag and its mailbox.
 * The mailbox is the one of the stand-in device placed in the field under the tag's UID; once the
 * tag has left the field, every mailbox call throws STException.
 */
package com.st.st25sdk.type5.st25dv;

import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.type5.STType5Tag;

import device.FieldDevice;

public class ST25DVTag extends STType5Tag {
    public ST25DVTag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }

    /** Bytes in the mailbox message, 0 when it is empty. */
    public int readMailboxMessageLength() throws STException {
        return device().mailbox().length;
    }

    /** The response-flag byte 0x00, then size bytes of the message from offset. Reading does not empty it. */
    public byte[] readMailboxMessage(int offset, int size) throws STException {
        byte[] message = device().mailbox();
        byte[] response = new byte[size + 1];
        System.arraycopy(message, offset, response, 1, Math.max(0, Math.min(size, message.length - offset)));
        return response;
    }

    public void writeMailboxMessage(byte[] message) throws STException {
        device().write(message);
    }

    private FieldDevice device() throws STException {
        FieldDevice device = FieldDevice.at(mReaderInterface.getAndroidTag().getId());
        if (device == null) {
            throw new STException("The tag is not in the field");
        }
        return device;
    }
}
