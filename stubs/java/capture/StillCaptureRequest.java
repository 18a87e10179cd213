// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** One still capture to submit; its result is set through {@link #completer}. */
public final class StillCaptureRequest {
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public StillCaptureRequest(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }
}
