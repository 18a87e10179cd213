/*
 * Turns a two-finger twist into rotation of the canvas's selected entity, using the angle in
 * degrees of the line between the first two pointers. owner must be set before the first event,
 * and its target must be an EditorCanvas.
 */
package app.imageeditor

import android.view.MotionEvent
import app.core.CallbackAdapter
import com.yandex.attachments.imageviewer.editor.EditorCanvas
import kotlin.math.atan2

class RotationHandler {
    lateinit var owner: CallbackAdapter

    var lastAngle = 0f

    fun handleRotation(event: MotionEvent): Boolean {
        if (event.pointerCount != 2) {
            return false
        }

        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            val dx = (event.getX(0) - event.getX(1)).toDouble()
            val dy = (event.getY(0) - event.getY(1)).toDouble()
            lastAngle = Math.toDegrees(atan2(dy, dx)).toFloat()
        }

        val dx = (event.getX(0) - event.getX(1)).toDouble()
        val dy = (event.getY(0) - event.getY(1)).toDouble()
        val angle = Math.toDegrees(atan2(dy, dx)).toFloat()

        // Adding diff simply sets lastAngle to angle. On ACTION_POINTER_DOWN, diff is zero, so the
        // first frame does not rotate.
        val diff = angle - lastAngle
        lastAngle += diff

        (owner.target as EditorCanvas).selectedEntity?.let{ it.rotate(diff)}
        return true
    }
}
