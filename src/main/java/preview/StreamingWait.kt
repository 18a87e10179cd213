package preview

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.executor.DisplayHelper
import camerastate.CameraInfoSource

/**
 * Completes once the camera delivers its first capture result; the callback it adds is kept in
 * [callbacks] so it can be removed if the flow ends early.
 */
class StreamingWait(
    private val cameraInfo: CameraInfoSource,
    private val watcher: StreamStateWatcher,
    private val callbacks: MutableList<Any?>,
) : CallbackToFutureAdapter.Resolver<Void?> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any {
        val callback = object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureCompleted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                result: TotalCaptureResult,
            ) {
                completer.set(null)
                cameraInfo.removeSessionCaptureCallback(this)
            }
        }
        callbacks.add(callback)
        cameraInfo.addSessionCaptureCallback(DisplayHelper.defaultExecutor(), callback)
        return "waitForCaptureResult"
    }
}
