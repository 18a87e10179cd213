// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package capture;

import camera.SessionConfig;
import java.util.List;

/** A capture session whose output goes through a session processor. */
public abstract class ProcessingSession {
    public enum State {
        UNINITIALIZED, SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED, ON_CAPTURE_SESSION_ENDED, CLOSED
    }

    public Object cameraInfo;
    public State state = State.UNINITIALIZED;
    public SessionConfig sessionConfig;
    public int id;
    public Processor processor;
    /** A configuration set before the session started, applied once it has. */
    public SessionConfig pendingConfig;
    /** Capture requests issued before the session started, issued once it has. */
    public List<Object> pendingRequests;

    public abstract void setSessionConfig(SessionConfig config);

    public abstract void issueCaptureRequests(List<Object> requests);

    public interface Processor {
        void onCaptureSessionStart(SurfaceBinding binding);
    }
}
