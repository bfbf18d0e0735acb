/*
 * Rounds dp times density to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.0, so
 * the result is 5.
 */
package com.norvotia.fbnfcaction.util;

import android.content.Context;

//屏幕尺寸换算
public class ScreenUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
