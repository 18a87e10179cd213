package com.yandex.attachments.common.ui.fingerpaint

import android.graphics.RectF
import painttools.Pen

/** What the finger paint tools set on the drawing view. */
interface FingerPaintView {
    fun setPen(pen: Pen)

    /** Outside [rect] the view is shaded; strokes are meant for the inside. */
    fun setFrameRect(rect: RectF)
}
