/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): a tag class the tag discovery
 * constructs for its product.
 */
package com.st.st25sdk.type5.st25dv;

import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.type5.STType5Tag;
import com.st.st25sdk.STException;

public class ST25TV16KTag extends STType5Tag {
    public ST25TV16KTag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }
}
