/*
 * Shows a short toast through the application context, so callers need no Activity.
 */
package com.norvotia.fbnfcaction.util;

import android.widget.Toast;

import com.norvotia.fbnfcaction.App;

//全局 Toast
public class ToastUtil {
    public static void setToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
