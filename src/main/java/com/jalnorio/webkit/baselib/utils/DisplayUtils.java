/*
 * Measures screen heights in pixels: the real display height including system bars, the status bar
 * height from the platform dimen resource, and the bottom bar height as the real height minus the
 * usable one.
 */
package com.jalnorio.webkit.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    //屏幕真实高度(包含虚拟导航栏)
    public static int getDpiH(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform resource is missing, and the height then falls
        // back to 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    //底部虚拟导航栏高度:真实高度减去可用高度
    public static int getBottomStatusHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // getMetrics leaves out system decorations such as a navigation bar, so a 1920px real
        // height with 1800px usable gives 120.
        return getDpiH(activity) - dm.heightPixels;
    }
}
