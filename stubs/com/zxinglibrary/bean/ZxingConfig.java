/*
 * Stand-in for the zxing scanner library's ZxingConfig (not served by the registries here): the
 * scan settings handed to CaptureActivity.
 */
package com.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean fullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
