package preview

import com.google.common.util.concurrent.ListenableFuture

/** The view that shows the camera preview. */
interface PreviewPane {

    /** Completes once the next preview frame has been drawn. */
    fun waitForNextFrame(): ListenableFuture<Void?>

    /** Whether the preview is showing camera frames. */
    enum class StreamStatus {
        IDLE,
        STREAMING,
    }
}
