/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): a tag class the tag discovery
 * constructs for its product.
 */
package com.st.st25sdk.type4a.m24srtahighdensity;

import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.type4a.Type4Tag;
import com.st.st25sdk.STException;

public class ST25TA64KTag extends Type4Tag {
    public ST25TA64KTag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }
}
