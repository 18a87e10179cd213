package previewflow

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import preview.StreamStateWatcher

/** Second step of a streaming flow: waits for the preview to draw its next frame. */
class StreamingCheck(private val watcher: StreamStateWatcher) : AsyncFunction<Void?, Void?> {

    override fun apply(input: Void?): ListenableFuture<Void?> = watcher.pane.waitForNextFrame()
}
