/*
 * Runs tasks on the main thread by posting them to a handler bound to the main looper.
 */
package com.jalnorio.webkit.baselib.manager;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static void postTaskToUIHandler(Runnable task) {
        UI_HANDLER.post(task);
    }
}
