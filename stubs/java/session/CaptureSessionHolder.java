// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package session;

/** Holds a capture session; its {@link StateCallback} forwards the session's events to {@link StateCallback#callbacks}. */
public abstract class CaptureSessionHolder {
    public abstract static class StateCallback {
        public SessionCallbacks callbacks;
    }
}
