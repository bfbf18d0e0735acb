/*
 * The static field stays null until the framework calls onCreate. It stores the application
 * context rather than an activity, so the reference stays valid for the whole process.
 */
package com.norvotia.fbnfcaction;

import android.app.Application;
import android.content.Context;

//应用入口，为 SpUtils、ToastUtil 提供全局 Context
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
