/*
 * Handles drags on the editor canvas. The first scroll of a drag cancels any running animation,
 * fades in the remove drop zone and gradient, dims the entity mask and marks the canvas as
 * dragging. Every scroll, including the first, then moves the selected entity.
 */
package app.imageeditor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import com.yandex.attachments.imageviewer.editor.EditorCanvas

class ScrollGestureHandler(
    val canvas: EditorCanvas,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(downMotionEvent: MotionEvent?, currentEvent: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Without the down event there is no starting point, so the scroll is left unhandled.
        downMotionEvent ?: return false

        if (!canvas.dragging) {
            canvas.canvasListener?.onStickerStartDrag()

            canvas.currentAnimation?.cancel()

            val animation = AnimatorSet()

            //drop-zone image
            val removeEntity = canvas.removeEntity
            val showAnimation = removeEntity.createShowAnimation()
            val showSymbols = ObjectAnimator.ofInt(
                canvas.gradientPaint,
                "alpha",
                canvas.gradientPaint.alpha,
                255
            )

            // Both fades run together over 200 ms after a 500 ms delay.
            animation.duration = 200L
            animation.startDelay = 500L
            animation.playTogether(showAnimation, showSymbols)
            animation.start()
            canvas.currentAnimation = animation

            // 127 is about half of the full alpha of 255.
            canvas.entityList.maskPaint.alpha = 127

            val x = downMotionEvent.x
            val y = downMotionEvent.y
            canvas.touchPoint.set(x, y)
            // If the drag starts inside the drop zone, maybeDispose is called on the zone and on
            // the selected entity.
            if (removeEntity.checkInside(removeEntity.toLocalCoordinates(canvas.touchPoint))) {
                removeEntity.maybeDispose()
                canvas.selectedEntity?.maybeDispose()
            }

            canvas.dragging = true
        }

        // GestureDetector gives distances as the previous position minus the current one, so they
        // are negated to make the entity follow the finger.
        canvas.selectedEntity?.translate(-distanceX, -distanceY)
        return true
    }

}
