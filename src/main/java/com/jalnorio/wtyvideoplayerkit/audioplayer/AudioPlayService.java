/*
 * A service that returns no binder from onBind, so it cannot be bound and can only be started.
 */
package com.jalnorio.wtyvideoplayerkit.audioplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AudioPlayService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
