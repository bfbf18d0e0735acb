/*
 * Stand-in for ST's ST25 SDK (not served by the registries here): product identification. The
 * stand-in device is an ISO 15693 (NFC-V) tag: a type V tag whose UID has a device in the field is
 * that device's product. Any other tag is the generic product of its type.
 */
package com.st.st25sdk;

import com.st.st25android.AndroidReaderInterface;

import device.FieldDevice;

public class TagHelper {
    public enum ProductID {
        PRODUCT_UNKNOWN,
        PRODUCT_GENERIC_TYPE2, PRODUCT_GENERIC_TYPE4, PRODUCT_GENERIC_TYPE4A, PRODUCT_GENERIC_TYPE4B,
        PRODUCT_GENERIC_ISO14443B, PRODUCT_GENERIC_TYPE5, PRODUCT_GENERIC_TYPE5_AND_ISO15693,
        PRODUCT_ST_ST25DV04K_I, PRODUCT_ST_ST25DV04K_J, PRODUCT_ST_ST25DV16K_I, PRODUCT_ST_ST25DV16K_J,
        PRODUCT_ST_ST25DV64K_I, PRODUCT_ST_ST25DV64K_J,
        PRODUCT_ST_ST25DV04KC_I, PRODUCT_ST_ST25DV04KC_J, PRODUCT_ST_ST25DV16KC_I, PRODUCT_ST_ST25DV16KC_J,
        PRODUCT_ST_ST25DV64KC_I, PRODUCT_ST_ST25DV64KC_J,
        PRODUCT_ST_ST25DV02K_W1, PRODUCT_ST_ST25DV02K_W2,
        PRODUCT_ST_LRi512, PRODUCT_ST_LRi1K, PRODUCT_ST_LRi2K, PRODUCT_ST_LRiS2K, PRODUCT_ST_LRiS64K,
        PRODUCT_ST_M24SR02_Y, PRODUCT_ST_M24SR04_G, PRODUCT_ST_M24SR04_Y, PRODUCT_ST_M24SR16_Y, PRODUCT_ST_M24SR64_Y,
        PRODUCT_ST_M24LR04E_R, PRODUCT_ST_M24LR16E_R, PRODUCT_ST_M24LR64E_R, PRODUCT_ST_M24LR64_R,
        PRODUCT_ST_ST25TV02K, PRODUCT_ST_ST25TV512, PRODUCT_ST_ST25TV02KC, PRODUCT_ST_ST25TV512C,
        PRODUCT_ST_ST25TV04K_P, PRODUCT_ST_ST25TV16K, PRODUCT_ST_ST25TV64K,
        PRODUCT_ST_ST25TA02K, PRODUCT_ST_ST25TA02KB, PRODUCT_ST_ST25TA02K_P, PRODUCT_ST_ST25TA02KB_P,
        PRODUCT_ST_ST25TA02K_D, PRODUCT_ST_ST25TA02KB_D, PRODUCT_ST_ST25TA512, PRODUCT_ST_ST25TA512_K,
        PRODUCT_ST_ST25TA512B, PRODUCT_ST_ST25TA16K, PRODUCT_ST_ST25TA64K
    }

    public static ProductID identifyTypeVProduct(AndroidReaderInterface readerInterface, byte[] uid) {
        FieldDevice device = FieldDevice.at(readerInterface.getAndroidTag().getId());
        return device != null ? device.product : ProductID.PRODUCT_GENERIC_TYPE5;
    }

    public static ProductID identifyType4Product(AndroidReaderInterface readerInterface, byte[] uid) {
        return ProductID.PRODUCT_GENERIC_TYPE4A;
    }

    public static ProductID identifyIso14443aType2Type4aProduct(AndroidReaderInterface readerInterface, byte[] uid) {
        return ProductID.PRODUCT_GENERIC_TYPE2;
    }

    public static ProductID identifyIso14443BProduct(AndroidReaderInterface readerInterface, byte[] uid) {
        return ProductID.PRODUCT_GENERIC_TYPE4B;
    }
}
