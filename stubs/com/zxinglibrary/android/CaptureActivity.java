/*
 * Stand-in for the zxing scanner library's CaptureActivity (not served by the registries here).
 * The camera scanner is a device: this is a plain screen that returns no result; the host delivers
 * a scan result to the caller (extra "codedContent").
 */
package com.zxinglibrary.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
