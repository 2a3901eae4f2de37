/*
 * Static slot for the main activity, filled in MainActivity.onCreate.
 */
package com.jalnorio.webkit.wtymainframekit.config;

import android.app.Activity;

public class ConstantConfig {
    public static Activity mainActivity;
}
