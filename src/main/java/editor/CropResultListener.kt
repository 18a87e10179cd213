package editor

import android.graphics.RectF
import app.callback.CropCallback
import com.yandex.attachments.common.ui.EditorBrick
import edits.EditState
import edits.EditsStore

/**
 * Result of the editor's crop brick: the crop rect is stored in the current file's edit state,
 * which keeps its other settings, and the editor's controls come back either way.
 */
class CropResultListener(@JvmField val brick: EditorBrick) : CropCallback {
    override fun onCropResult(cropRect: RectF?) {
        val info = brick.currentFile
        if (info != null) {
            val state = EditsStore.getInstance().get(info)
            val newState = if (state != null) {
                EditState(state.trimStart, state.trimEnd, state.keepSound, state.entities, state.canvasSize, cropRect, state.cropParams)
            } else {
                EditState(0L, info.duration, true, emptyList(), EditState.CanvasSize(), cropRect, EditState.CropParams())
            }
            EditsStore.getInstance().put(info, newState)
        }
        brick.updateVisibility()
    }

    override fun onCropCancelled() {
        brick.updateVisibility()
    }
}
