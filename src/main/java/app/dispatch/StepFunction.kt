package app.dispatch

import androidx.arch.core.util.Function
import preview.PreviewPane
import preview.StreamStateWatcher

/** Last step of a preview streaming flow (kind 2, the only one used): the preview is streaming. */
class StepFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function<Void?, Void?> {
    override fun apply(input: Void?): Void? {
        (target as StreamStateWatcher).updateStatus(PreviewPane.StreamStatus.STREAMING)
        return null
    }
}
