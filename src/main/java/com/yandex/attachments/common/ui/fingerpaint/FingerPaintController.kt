/*
 * Keeps the finished strokes as path and paint pairs and the shared pen. attachView must run
 * before setColor or unregisterCanvasListener, since view is lateinit. The canvas listener draws
 * the stored strokes beneath the live one and appends each finished stroke.
 */
package com.yandex.attachments.common.ui.fingerpaint

import painttools.Pen
import app.imageeditor.RecordingPath
import app.analytics.Analytics
import android.graphics.Canvas
import android.graphics.Paint

/**
 * Хранит историю рисования для [FingerPaintFragment]
 */
class FingerPaintController(val metrica: Analytics) {
  lateinit var view: FingerPaintCanvas
  val pen = Pen()

  val paintings = ArrayList<Pair<RecordingPath, Paint>>()

  /**
   * Number of stored strokes, read before clearing to report undo depth.
   */
  val backupHistorySize: Int
    get() = paintings.size

  fun attachView(view: FingerPaintCanvas) {
    this.view = view
    view.addDrawListener(canvasListener)
  }

  fun setColor(color: Int, colorName: String) {
    metrica.report { reportEvent("finger change line color", mapOf("line color" to colorName)) }
    // Choosing a colour always switches the pen back from eraser mode.
    pen.isEraser = false
    pen.color = color
    view.setPen(pen)
  }

  fun unregisterCanvasListener() {
    view.removeDrawListener(canvasListener)
  }

  val canvasListener: DrawListener = object : DrawListener {
    override fun draw(canvas: Canvas) {
      paintings.forEach {
        canvas.drawPath(it.first, it.second)
      }
    }

    override fun addPath(path: RecordingPath, paint: Paint) {
      // An eraser stroke with nothing beneath it is dropped.
      if (pen.isEraser && paintings.isEmpty()) return

      paintings += path to paint
      // Resets the canvas's live path and redraws it with the new stroke now in the list.
      view.clear()
    }
  }

  interface DrawListener {
    fun draw(canvas: Canvas)
    fun addPath(path: RecordingPath, paint: Paint)
  }
}
