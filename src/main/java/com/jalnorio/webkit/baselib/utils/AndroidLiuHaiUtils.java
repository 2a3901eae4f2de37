/*
 * Tells the device maker from Build.MANUFACTURER, ignoring case, and whether an activity's window
 * reports a display cutout.
 */
package com.jalnorio.webkit.baselib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Description : 刘海屏与厂商判断
 */
public class AndroidLiuHaiUtils {
    public static boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHUAWEI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //窗口是否有刘海(DisplayCutout)
    public static boolean hasNotchScreen(Activity activity) {
        // Display cutouts exist only from API 28 (P), so earlier versions always give false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null while the decor view is not attached, which also gives false.
        return insets != null && insets.getDisplayCutout() != null;
    }
}
