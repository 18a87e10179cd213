package com.yandex.attachments.imageviewer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view the user can zoom with two fingers and pan with one. The image first fits the
 * view ([baseZoom]); [currentZoom] is the zoom shown now, and [animateZoom] moves between two.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** The zoom that fits the whole image into the view, centred; null until both are sized. */
    @JvmField
    var baseZoom: ZoomState? = null

    /** The zoom shown now; null until the image is fitted. */
    @JvmField
    var currentZoom: ZoomState? = null

    private val drawMatrix = Matrix()
    private var animator: ValueAnimator? = null
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val zoom = currentZoom ?: return false
            val base = baseZoom ?: return false
            // Never smaller than the fitted image, at most eight times it.
            val scale = (zoom.scale * detector.scaleFactor).coerceIn(base.scale, base.scale * MAX_ZOOM)
            val factor = scale / zoom.scale
            applyZoom(
                ZoomState(
                    scale,
                    detector.focusX - (detector.focusX - zoom.translateX) * factor,
                    detector.focusY - (detector.focusY - zoom.translateY) * factor,
                )
            )
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun setImageBitmap(bitmap: android.graphics.Bitmap?) {
        super.setImageBitmap(bitmap)
        fitImage()
    }

    /** Moves the image from [from] to [to], then keeps [to]. */
    fun animateZoom(to: ZoomState, from: ZoomState) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val t = it.animatedValue as Float
                applyZoom(
                    ZoomState(
                        from.scale + (to.scale - from.scale) * t,
                        from.translateX + (to.translateX - from.translateX) * t,
                        from.translateY + (to.translateY - from.translateY) * t,
                    )
                )
            }
            start()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        val zoom = currentZoom ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                applyZoom(zoom.copy(translateX = zoom.translateX + event.x - lastX, translateY = zoom.translateY + event.y - lastY))
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Zoomed back to (about) the fitted size, the image returns to its fitted place.
                val base = baseZoom
                if (base != null && zoom.scale <= base.scale * 1.01f) {
                    animateZoom(base, zoom)
                }
            }
        }
        return true
    }

    private fun fitImage() {
        val image = drawable ?: return
        val imageWidth = image.intrinsicWidth.toFloat()
        val imageHeight = image.intrinsicHeight.toFloat()
        if (width == 0 || height == 0 || imageWidth <= 0f || imageHeight <= 0f) return
        val scale = minOf(width / imageWidth, height / imageHeight)
        val fitted = ZoomState(scale, (width - imageWidth * scale) / 2f, (height - imageHeight * scale) / 2f)
        baseZoom = fitted
        applyZoom(fitted)
    }

    private fun applyZoom(zoom: ZoomState) {
        currentZoom = zoom
        drawMatrix.reset()
        drawMatrix.postScale(zoom.scale, zoom.scale)
        drawMatrix.postTranslate(zoom.translateX, zoom.translateY)
        imageMatrix = drawMatrix
    }

    private companion object {
        const val MAX_ZOOM = 8f
    }
}
