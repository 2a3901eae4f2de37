/*
 * Starts MainActivity, then checks the audio service component that VideoConfig builds and the
 * download and cache paths it holds. The component must name AudioPlayService and resolve through
 * the package manager to a service declared in this app's package. Under Robolectric, external
 * storage counts as not mounted.
 */
package com.jalnorio.wtyvideoplayerkit.quantity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import com.jalnorio.webkit.wtymainframekit.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoConfigTest {
    @Test
    public void pathsAndAudioServiceComponent() throws Exception {
        // onCreate stores the activity in VideoConfig.mainActivity before VideoConfig is read
        // below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String packageName = activity.getPackageName();
        ComponentName component = VideoConfig.getComponent();
        assertEquals("com.jalnorio.wtyvideoplayerkit.audioplayer.AudioPlayService", component.getClassName());
        // getServiceInfo throws NameNotFoundException when no such service is declared, which
        // fails the test.
        assertEquals(packageName, activity.getPackageManager().getServiceInfo(component, 0).packageName);
        // external storage is not mounted here: downloads go under the app's own files directory
        assertTrue(VideoConfig.BASE_DOWNLOAD_PATH.endsWith("/files/Android/data/" + packageName + "/files"));
        assertEquals("/data/data/" + packageName + "/cache", VideoConfig.BASE_CACHE_PATH);
    }
}
