/*
 * Two-case result: Empty, or Paintings holding stroke paths with their paints.
 */
package com.yandex.attachments.common.ui.fingerpaint

import android.graphics.Paint
import app.imageeditor.RecordingPath

sealed class FingerPaintResult {
  object Empty : FingerPaintResult()
  data class Paintings(
    val paintings: ArrayList<Pair<RecordingPath, Paint>>
  ) : FingerPaintResult()
}
