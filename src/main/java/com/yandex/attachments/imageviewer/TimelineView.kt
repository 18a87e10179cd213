package com.yandex.attachments.imageviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The editor's video timeline: a strip of frames with two trim thumbs and a play cursor. Positions
 * are in milliseconds within [durationMs]. Frames are filled by a background extractor reading
 * [retriever]; the frame list is guarded by the view's own lock.
 */
class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** Which part of the timeline a drag moved. */
    enum class Thumb { LEFT, RIGHT, CURSOR }

    /** Told when the user finished moving a thumb or the cursor. */
    fun interface TrackingListener {
        fun onTrackingChanged(thumb: Thumb)
    }

    @JvmField var durationMs = 0L
    @JvmField var leftPosition = 0L
    @JvmField var rightPosition = 0L
    @JvmField var currentPosition = 0L

    @JvmField val frames = ArrayList<Bitmap>()
    @JvmField var retriever = MediaMetadataRetriever()
    @Volatile @JvmField var cancelled = false

    @JvmField val horizontalPadding = (resources.displayMetrics.density * 16).toInt()
    @JvmField val verticalPadding = (resources.displayMetrics.density * 4).toInt()
    @JvmField val borderWidth = (resources.displayMetrics.density * 12).toInt()

    private var trackingListener: TrackingListener? = null
    private var dragged: Thumb? = null

    private val framePaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private val borderPaint = Paint().apply { color = Color.WHITE }
    private val cursorPaint = Paint().apply { color = Color.WHITE; strokeWidth = resources.displayMetrics.density * 2 }
    private val rect = RectF()

    fun setTrackingListener(listener: TrackingListener?) {
        trackingListener = listener
    }

    private val innerLeft: Float get() = (horizontalPadding + borderWidth).toFloat()
    private val innerWidth: Float get() = (width - horizontalPadding * 2 - borderWidth * 2).toFloat()

    private fun xOf(position: Long): Float =
        if (durationMs <= 0L) innerLeft else innerLeft + innerWidth * position / durationMs

    private fun positionOf(x: Float): Long {
        if (innerWidth <= 0f) return 0L
        val fraction = ((x - innerLeft) / innerWidth).coerceIn(0f, 1f)
        return (fraction * durationMs).toLong()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = verticalPadding.toFloat()
        val bottom = (height - verticalPadding).toFloat()
        synchronized(this) {
            // Frames are laid side by side in the order they were extracted.
            if (frames.isNotEmpty()) {
                val frameWidth = innerWidth / 8
                frames.forEachIndexed { index, frame ->
                    rect.set(innerLeft + index * frameWidth, top, innerLeft + (index + 1) * frameWidth, bottom)
                    canvas.drawBitmap(frame, null, rect, framePaint)
                }
            }
        }
        val left = xOf(leftPosition)
        val right = xOf(rightPosition)
        // Outside the trimmed range the frames are shaded.
        canvas.drawRect(innerLeft, top, left, bottom, shadePaint)
        canvas.drawRect(right, top, innerLeft + innerWidth, bottom, shadePaint)
        canvas.drawRect(left - borderWidth, top, left, bottom, borderPaint)
        canvas.drawRect(right, top, right + borderWidth, bottom, borderPaint)
        val cursor = xOf(currentPosition)
        canvas.drawLine(cursor, 0f, cursor, height.toFloat(), cursorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                // The thumb nearest to the touch is taken; a touch between them moves the cursor.
                val middle = (xOf(leftPosition) + xOf(rightPosition)) / 2
                dragged = when {
                    x < middle && Math.abs(x - xOf(leftPosition)) <= borderWidth * 2 -> Thumb.LEFT
                    x >= middle && Math.abs(x - xOf(rightPosition)) <= borderWidth * 2 -> Thumb.RIGHT
                    else -> Thumb.CURSOR
                }
                moveTo(x)
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                moveTo(event.x)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val thumb = dragged ?: return false
                moveTo(event.x)
                dragged = null
                trackingListener?.onTrackingChanged(thumb)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun moveTo(x: Float) {
        val position = positionOf(x)
        when (dragged) {
            Thumb.LEFT -> {
                leftPosition = Math.min(position, rightPosition)
                currentPosition = leftPosition
            }
            Thumb.RIGHT -> {
                rightPosition = Math.max(position, leftPosition)
                currentPosition = rightPosition
            }
            Thumb.CURSOR -> currentPosition = position.coerceIn(leftPosition, rightPosition)
            null -> return
        }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running frame extraction.
        cancelled = true
    }
}
