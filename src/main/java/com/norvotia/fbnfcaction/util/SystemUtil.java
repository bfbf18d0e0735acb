/*
 * Reads this package's versionName from PackageManager. If the lookup fails, it logs the stack
 * trace and returns an empty string.
 */
package com.norvotia.fbnfcaction.util;

import android.content.Context;
import android.content.pm.PackageManager;

//系统信息工具类
public class SystemUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
