/*
 * Thin wrappers over android.util.Log that prefix each tag with a fixed string; the Class overload
 * uses the class's simple name as the tag.
 */
package com.norvotia.fbnfcaction.util;

import android.util.Log;

//日志打印工具类
public class LogUtils {
    public static final boolean isDebug=true;

    public static void d(String TAG, String msg) {
        Log.d("jiemo_"+TAG, msg);
    }

    public static void e(String TAG, String msg) {
        Log.e("jiemo_"+TAG, msg);
    }
    public static void e(Class clazz,String msg){
        String className=clazz.getSimpleName();
        Log.e("jiemo_"+className,msg);
    }
}
