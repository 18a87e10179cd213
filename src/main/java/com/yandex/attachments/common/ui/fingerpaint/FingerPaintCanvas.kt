/*
 * Custom view that turns touch gestures into smoothed stroke paths and draws them over the strokes
 * held by registered listeners. Down and move events build the current path. On up or cancel, each
 * listener receives its own copy of the path and paint. onDraw paints the listeners' strokes
 * first, then the current path, then fills everything outside the frame rectangle with black.
 */
package com.yandex.attachments.common.ui.fingerpaint

import painttools.Pen
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.imageeditor.RecordingPath

/** Кастомная "canvas" вьюшка, для рисования абсолютно любыми инструментами,
 * сам контекст при этом полностью нарисовывается ими */
class FingerPaintCanvas(
  val ctx: Context,
  val attrs: AttributeSet?
) : View(ctx, attrs, 0), FingerPaintView {
  val defStyleAttr = 0
  private var lastX = 0f
  private var lastY = 0f
  /**
   * Minimum movement in pixels, on either axis, before a move event extends the path; smaller
   * jitter is ignored.
   */
  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  private val history = ArrayList<FingerPaintController.DrawListener>()
  private val path = RecordingPath()
  private val frameRect = RectF()
  private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
    style = Paint.Style.STROKE
    strokeJoin = Paint.Join.ROUND
    strokeCap = Paint.Cap.ROUND
  }

  fun clear() {
    path.reset()
    invalidate()
  }

  fun addDrawListener(observer: FingerPaintController.DrawListener) {
    history += observer
  }

  fun removeDrawListener(observer: FingerPaintController.DrawListener) {
    history -= observer
  }

  init {
    // Draws into an offscreen layer so the eraser's CLEAR mode clears only this view's own pixels.
    setLayerType(LAYER_TYPE_HARDWARE, null)
    shadePaint.apply {
      style = Paint.Style.FILL
      color = Color.BLACK
    }
  }

  override fun onDraw(canvas: Canvas) {
    // prev canvases
    for (it in history) it.draw(canvas)

    // draw current
    canvas.drawPath(path, strokePaint)

    // draw shade
    val rect = frameRect
    // Four bands cover the area outside frameRect: left strip, full-width top, right strip,
    // full-width bottom. While frameRect is still all zeros, the bottom band spans the whole view,
    // so everything is shaded.
    canvas.drawRect(0f, rect.top, rect.left, rect.bottom, shadePaint)
    canvas.drawRect(0f, 0f, width.toFloat(), rect.top, shadePaint)
    canvas.drawRect(rect.right, rect.top, width.toFloat(), rect.bottom, shadePaint)
    canvas.drawRect(0f, rect.bottom, width.toFloat(), height.toFloat(), shadePaint)
  }

  override fun setPen(pen: Pen) {
    strokePaint.apply {
      strokeWidth = pen.width
      color = pen.color
      if (pen.isEraser) {
        // CLEAR turns the stroke into transparent pixels instead of colour; width still comes from
        // the pen.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
      } else {
        xfermode = null
      }
    }
  }

  override fun setFrameRect(rect: RectF) {
    frameRect.set(rect)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val x = event.x
    val y = event.y

    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // Each gesture starts a fresh path at the touch point.
        path.reset()
        path.moveTo(x, y)
        lastX = x
        lastY = y
      }

      MotionEvent.ACTION_MOVE -> {
        val dx = Math.abs(lastX - x)
        val dy = Math.abs(lastY - y)
        // Example with a slop of 8: last (0,0), now (20,10) gives dx 20 ≥ 8, so a curve is added
        // that ends at the midpoint (10,5), with (0,0) as its control point.
        if (dx >= touchSlop || dy >= touchSlop) {
          path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
          lastX = x
          lastY = y
        }
      }

      MotionEvent.ACTION_CANCEL,
      MotionEvent.ACTION_UP -> {
        // Closes the curve, which stopped at a midpoint, on the last accepted point.
        path.lineTo(lastX, lastY)

        history.forEach {
          // copy path since it gets reset
          val p = RecordingPath()
          p.reset()
          path.segments.forEach { s -> s.replay(p) }
          // The listener may reset the live path (the controller calls clear), so the copy is made
          // first; the Paint copy keeps later setPen changes out of finished strokes.
          it.addPath(p, Paint(strokePaint))
        }
      }

      else -> return true
    }
    // Returning true keeps the view receiving the rest of the gesture.
    invalidate()
    return true
  }
}
