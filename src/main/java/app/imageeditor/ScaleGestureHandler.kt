/*
 * Passes pinch zoom to the canvas's selected entity as each frame's scaleFactor. Because onScale
 * always returns true, the detector measures each factor from the previous event, and the gesture
 * is consumed even with nothing selected.
 */
package app.imageeditor

import android.view.ScaleGestureDetector
import com.yandex.attachments.imageviewer.editor.EditorCanvas

class ScaleGestureHandler(
    val canvas: EditorCanvas
) : ScaleGestureDetector.OnScaleGestureListener {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (canvas.selectedEntity != null) {
            canvas.selectedEntity?.scale(detector.scaleFactor)
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector) = true
    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
