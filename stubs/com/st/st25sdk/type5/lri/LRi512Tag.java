/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): a tag class the tag discovery
 * constructs for its product.
 */
package com.st.st25sdk.type5.lri;

import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.type5.STType5Tag;
import com.st.st25sdk.STException;

public class LRi512Tag extends STType5Tag {
    public LRi512Tag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }
}
