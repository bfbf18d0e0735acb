/*
 * Stores one boolean in the private "config" preferences file through App.getContext, so it works
 * only after the application has been created.
 */
package com.norvotia.fbnfcaction.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvotia.fbnfcaction.App;

//SharedPreferences 工具类：记录用户是否已同意协议
public class SpUtils {
    private static final String FILE_NAME = "config";
    private static final String KEY_FIRST = "isFirst";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 首次使用（尚未同意用户协议和隐私政策）时为 true */
    public static boolean isFirst() {
        // Defaults to true when nothing has been stored yet.
        return sp().getBoolean(KEY_FIRST, true);
    }

    public static void putFirst() {
        // apply writes to disk in the background, but a later isFirst call in this process already
        // reads false.
        sp().edit().putBoolean(KEY_FIRST, false).apply();
    }
}
