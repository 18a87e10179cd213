package preview

import android.hardware.camera2.CameraCaptureSession
import camerastate.CameraInfoSource
import com.google.common.util.concurrent.FutureCallback

/**
 * Ends a streaming flow: the stored future is dropped, and on failure the capture callbacks the
 * flow added are removed from the camera.
 */
class StreamingResult(
    private val cameraInfo: CameraInfoSource,
    private val watcher: StreamStateWatcher,
    private val callbacks: MutableList<Any?>,
) : FutureCallback<Void?> {

    override fun onSuccess(result: Void?) {
        watcher.flowFuture = null
    }

    override fun onFailure(t: Throwable) {
        watcher.flowFuture = null
        if (callbacks.isNotEmpty()) {
            for (callback in callbacks) {
                cameraInfo.removeSessionCaptureCallback(callback as CameraCaptureSession.CaptureCallback)
            }
            callbacks.clear()
        }
    }
}
