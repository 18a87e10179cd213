// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package camera;

import capture.StillCaptureRequest;

/** A camera capture session. */
public abstract class CaptureSession {

    /** Takes still-capture requests for the session. */
    public interface Callback {
        void submit(StillCaptureRequest request);
    }
}
