/*
 * Reads the active network from ConnectivityManager. No active network gives null, which is
 * reported as false. A network that exists but is not connected also gives false.
 */
package com.norvotia.fbnfcaction.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//网络状态工具类
public class InternetUtil {
    /** 当前有已连接的网络时返回 true */
    public static boolean IsConnectedInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
