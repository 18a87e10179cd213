package app.text.spans

import android.graphics.Paint
import android.os.Build
import android.text.style.ReplacementSpan

/**
 * Спан с собственным измерением; до Android P сбрасывает метрики шрифта, когда спан стоит в начале текста
 */
abstract class MeasuredReplacementSpan : ReplacementSpan() {

    /**
     * Returns the span width; fm may be null when only the width is wanted.
     */
    abstract fun measure(paint: Paint, text: CharSequence, fm: Paint.FontMetricsInt?): Int

    final override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Before Android P, a span at offset 0 would otherwise inherit stale line metrics, so they
        // are zeroed before measure widens them.
        if (fm != null && start == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            fm.top = 0
            fm.ascent = 0
            fm.bottom = 0
            fm.descent = 0
            fm.leading = 0
        }
        return measure(paint, text, fm)
    }
}
