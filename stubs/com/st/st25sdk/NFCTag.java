/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): the base of every tag class.
 * The manufacturer comes from the UID's manufacturer code (0x02 is STMicroelectronics); an
 * ISO 15693 UID (first byte 0xE0) carries it in its second byte.
 */
package com.st.st25sdk;

import com.st.st25android.AndroidReaderInterface;

public class NFCTag {
    protected final AndroidReaderInterface mReaderInterface;
    protected final byte[] mUid;
    private String mName;

    public NFCTag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        mReaderInterface = readerInterface;
        mUid = uid;
    }

    public String getManufacturerName() throws STException {
        byte code = mUid.length > 1 && mUid[0] == (byte) 0xE0 ? mUid[1] : mUid[0];
        return code == 0x02 ? "STMicroelectronics" : "Unknown manufacturer";
    }

    public void setName(String name) {
        mName = name;
    }
}
