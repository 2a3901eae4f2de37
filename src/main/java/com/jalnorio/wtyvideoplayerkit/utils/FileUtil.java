/*
 * Gives the absolute path for downloads from the external storage state at the time of the call,
 * so two calls can return different roots.
 */
package com.jalnorio.wtyvideoplayerkit.utils;

import android.content.Context;
import android.os.Environment;

public class FileUtil {
    //下载根目录:有SD卡用SD卡,否则用应用自己的files目录
    public static String getDownloadSDcardPath(Context context) {
        // Any other state, including a read-only mount, falls back to the internal files
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
