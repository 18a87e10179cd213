// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package imagecapture;

import java.util.concurrent.Executor;

/** A still-capture request in flight; it can be aborted and then cleared of its callbacks. */
public abstract class TakePictureTask {
    /** Stops the request; no result is delivered after this. */
    public abstract void abort();

    /** Drops the request's callbacks. */
    public abstract void clear();

    /** The executor the request's callbacks run on. */
    public abstract Executor callbackExecutor();
}
