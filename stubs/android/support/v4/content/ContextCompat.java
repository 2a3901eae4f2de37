// Stand-in for the Android Support Library's ContextCompat (not served here): hands on to the framework.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        // Calls Context.getColor directly, unlike the library, which falls back to
        // Resources.getColor below API 23.
        return context.getColor(id);
    }
}
