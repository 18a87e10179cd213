package com.yandex.rhythm.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A row of page indicators above a post's pages: one segment per page, the current one filled.
 * A video page shows its playback progress inside its segment.
 */
class PageIndicatorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    enum class IndicatorType { PROGRESS, FILLED }

    sealed interface Indicator {
        object Filled : Indicator

        class Progress : Indicator {
            /** Playback progress of the page's video, 0 to 1. */
            var progress: Float = 0f
        }
    }

    var indicators: List<Indicator> = emptyList()
        private set

    /** Page the pager shows (or scrolls away from). */
    @JvmField
    var position: Int = 0

    /** How far the pager has scrolled from [position] toward the next page, 0 to 1. */
    @JvmField
    var positionOffset: Float = 0f

    private val density = resources.displayMetrics.density
    private val gap = 4 * density
    private val segmentHeight = 2 * density
    private val rect = RectF()
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x66, 0xFF, 0xFF, 0xFF) }
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setIndicatorsTypes(types: List<IndicatorType>) {
        indicators = types.map {
            when (it) {
                IndicatorType.PROGRESS -> Indicator.Progress()
                IndicatorType.FILLED -> Indicator.Filled
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = indicators.size
        if (count == 0) return
        val left = paddingLeft.toFloat()
        val width = (width - paddingLeft - paddingRight - gap * (count - 1)) / count
        val top = paddingTop + (height - paddingTop - paddingBottom - segmentHeight) / 2
        // While scrolling, the current page fades out and the next one fills in.
        val current = position + positionOffset
        indicators.forEachIndexed { index, indicator ->
            val start = left + index * (width + gap)
            rect.set(start, top, start + width, top + segmentHeight)
            canvas.drawRoundRect(rect, segmentHeight / 2, segmentHeight / 2, inactivePaint)
            val fill = when {
                indicator is Indicator.Progress && index == position -> indicator.progress.coerceIn(0f, 1f)
                else -> (1f - kotlin.math.abs(current - index)).coerceIn(0f, 1f)
            }
            if (fill > 0f) {
                rect.set(start, top, start + width * fill, top + segmentHeight)
                canvas.drawRoundRect(rect, segmentHeight / 2, segmentHeight / 2, activePaint)
            }
        }
    }
}
