package camera

import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/** Steps a still capture goes through before and after the picture is taken. */
class CapturePipeline {

    /** Tells whether a capture result is the one a step waits for. */
    fun interface Checker {
        fun check(result: TotalCaptureResult): Boolean
    }

    /** The camera control that capture results are reported through. */
    interface ResultSource {
        fun addCaptureCallback(listener: ResultListener)
    }

    /** The step run before a capture; it may wait for the camera's 3A to settle. */
    class PreCaptureTask(
        @JvmField val cameraControl: ResultSource,
        @JvmField val timeoutNanos: Long,
    )

    /**
     * Waits for a capture result that passes [check]; after [timeoutNanos] from the first result
     * the future completes with null instead. A timeout of 0 or less waits without limit.
     */
    class ResultListener(
        @JvmField val timeoutNanos: Long,
        @JvmField val check: Checker?,
    ) {
        @JvmField
        var completer: CallbackToFutureAdapter.Completer<Any?>? = null

        private var firstResultNanos: Long? = null

        @JvmField
        val future: ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture { completer ->
            this.completer = completer
            "waitFor3AResult"
        }

        /** Returns true once this listener is done and can be removed. */
        fun onCaptureResult(result: TotalCaptureResult): Boolean {
            val timestamp = result.get(android.hardware.camera2.CaptureResult.SENSOR_TIMESTAMP)
            if (timestamp != null && firstResultNanos == null) {
                firstResultNanos = timestamp
            }
            val first = firstResultNanos
            if (timeoutNanos > 0 && first != null && timestamp != null && timestamp - first > timeoutNanos) {
                completer?.set(null)
                return true
            }
            if (check != null && !check.check(result)) {
                return false
            }
            completer?.set(result)
            return true
        }
    }
}
