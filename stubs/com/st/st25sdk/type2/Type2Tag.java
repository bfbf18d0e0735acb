/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): a tag class the tag discovery
 * constructs for its product.
 */
package com.st.st25sdk.type2;

import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.STException;

public class Type2Tag extends NFCTag {
    public Type2Tag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }
}
