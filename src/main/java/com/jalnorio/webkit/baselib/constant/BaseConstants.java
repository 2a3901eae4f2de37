/*
 * Static slots for the main activity; MainActivity.onCreate stores itself in both fields.
 */
package com.jalnorio.webkit.baselib.constant;

import android.app.Activity;

public class BaseConstants {
    public static Activity mContext;
    public static Activity mainActivity;
}
