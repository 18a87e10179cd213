package edits

import android.graphics.RectF
import com.yandex.attachments.common.ui.EntityState

/**
 * The editor's changes to one file: the video trim range in ms and whether its sound is kept, the
 * entities drawn over it, the canvas they were placed on, and the crop.
 */
class EditState(
    val trimStart: Long,
    val trimEnd: Long,
    val keepSound: Boolean,
    val entities: List<EntityState>,
    val canvasSize: CanvasSize,
    val cropRect: RectF?,
    val cropParams: CropParams,
) {
    /**
     * Size of the editor canvas and of the image frame inside it, in px, so entity positions can
     * be mapped onto the file. All zero when the frame was not known.
     */
    class CanvasSize(
        val width: Int = 0,
        val height: Int = 0,
        val frameWidth: Int = 0,
        val frameHeight: Int = 0,
    )

    /** How the image lay under the crop area: rotation in degrees, offsets in px and scale. */
    class CropParams(
        val rotation: Float = 0f,
        val offsetX: Float = 0f,
        val offsetY: Float = 0f,
        val scale: Float = 1f,
    )
}
