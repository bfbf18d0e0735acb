/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): the reader interface over an
 * Android Tag. mTagType follows the tag's technologies; a tag with no NFC-A, NFC-B or NFC-V
 * technology gets no reader interface.
 */
package com.st.st25android;

import android.nfc.Tag;

import java.util.Arrays;
import java.util.List;

public class AndroidReaderInterface {
    public enum TagType { NFC_TAG_TYPE_V, NFC_TAG_TYPE_4A, NFC_TAG_TYPE_2, NFC_TAG_TYPE_4B, NFC_TAG_TYPE_UNKNOWN }

    public final TagType mTagType;
    private final Tag tag;

    private AndroidReaderInterface(Tag tag, TagType tagType) {
        this.tag = tag;
        this.mTagType = tagType;
    }

    public static AndroidReaderInterface newInstance(Tag tag) {
        List<String> techs = Arrays.asList(tag.getTechList());
        boolean isoDep = techs.contains("android.nfc.tech.IsoDep");
        if (techs.contains("android.nfc.tech.NfcV")) {
            return new AndroidReaderInterface(tag, TagType.NFC_TAG_TYPE_V);
        } else if (techs.contains("android.nfc.tech.NfcA")) {
            return new AndroidReaderInterface(tag, isoDep ? TagType.NFC_TAG_TYPE_4A : TagType.NFC_TAG_TYPE_2);
        } else if (techs.contains("android.nfc.tech.NfcB")) {
            return new AndroidReaderInterface(tag, TagType.NFC_TAG_TYPE_4B);
        }
        return null;
    }

    public Tag getAndroidTag() {
        return tag;
    }
}
