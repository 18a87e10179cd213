// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package core;

import android.util.Log;

/** The camera library's logger. */
public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
