/*
 * One shared instance carries a single public controller listener, which receives an int code with
 * a Bundle of data.
 */
package com.jalnorio.webkit.wtymainframekit.utils;

import android.os.Bundle;

public class Tools {
    private static final Tools INSTANCE = new Tools();
    //由调用方(MainActivity)设置
    public OnControllerListener listener;

    public static Tools getInstance() {
        return INSTANCE;
    }

    public interface OnControllerListener {
        void onController(int code, Bundle data);
    }
}
