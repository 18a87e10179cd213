// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package session;

import android.hardware.camera2.CameraCaptureSession;

/** Callbacks of a capture session; {@link #onSessionEvent} is the posted delivery of one event. */
public abstract class SessionCallbacks {
    public abstract void onSession(CameraCaptureSession session);

    public static void onSessionEvent(SessionCallbacks callbacks, CameraCaptureSession session) {
        callbacks.onSession(session);
    }
}
