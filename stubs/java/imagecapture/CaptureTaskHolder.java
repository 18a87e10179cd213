// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package imagecapture;

import java.util.concurrent.Future;

/** Holds the capture {@link #task} whose final result is being delivered. */
public abstract class CaptureTaskHolder {
    public CaptureTask task;

    /** A capture in flight: its {@link #captureRequest} and the future {@link #target} it completes. */
    public abstract static class CaptureTask {
        public boolean isAborted;
        public FutureTarget target;
        public TakePictureTask captureRequest;

        /** Marks the capture as having delivered its final result. */
        public abstract void markFinished();
    }

    /** The future that the captured image completes. */
    public static class FutureTarget {
        public Future<?> target;
    }
}
