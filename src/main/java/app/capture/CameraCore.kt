package app.capture

import android.util.Log
import app.text.AttachTracker

/** One camera's record of its use cases; [stateListener] runs when one of them changes state. */
class CameraCore(
    private val cameraId: String,
    private val stateListener: Runnable,
) {
    val attachTracker = AttachTracker()

    fun debugLog(message: String, error: Throwable?) {
        Log.d("CameraCore", "{$cameraId} $message", error)
    }

    fun onUseCaseStateChanged() {
        stateListener.run()
    }
}
