/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): a tag class the tag discovery
 * constructs for its product.
 */
package com.st.st25sdk.type4a;

import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.STException;

public class Type4Tag extends NFCTag {
    public Type4Tag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }
}
