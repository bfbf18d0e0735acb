/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): a tag class the tag discovery
 * constructs for its product.
 */
package com.st.st25sdk.type5.m24lr;

import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.type5.STType5Tag;
import com.st.st25sdk.STException;

public class M24LR64KTag extends STType5Tag {
    public M24LR64KTag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }
}
