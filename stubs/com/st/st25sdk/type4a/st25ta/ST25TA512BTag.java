/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): a tag class the tag discovery
 * constructs for its product.
 */
package com.st.st25sdk.type4a.st25ta;

import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.type4a.Type4Tag;
import com.st.st25sdk.STException;

public class ST25TA512BTag extends Type4Tag {
    public ST25TA512BTag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }
}
