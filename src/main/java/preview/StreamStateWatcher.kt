package preview

import androidx.lifecycle.MutableLiveData
import camerastate.CameraInfoSource
import com.google.common.util.concurrent.ListenableFuture

/**
 * Follows the camera's state for one preview and publishes whether the preview is streaming. A
 * flow started when the camera opens waits for a capture result and the next drawn frame.
 */
class StreamStateWatcher(
    @JvmField val cameraInfo: CameraInfoSource,
    @JvmField val status: MutableLiveData<PreviewPane.StreamStatus>,
    @JvmField val pane: PreviewPane,
) {
    @JvmField
    var flowStarted = false

    @JvmField
    var flowFuture: ListenableFuture<Void?>? = null

    private var current: PreviewPane.StreamStatus? = null

    /** Publishes [next] unless it is already the current status. */
    fun updateStatus(next: PreviewPane.StreamStatus) {
        synchronized(this) {
            if (current == next) {
                return
            }
            current = next
        }
        status.postValue(next)
    }
}
