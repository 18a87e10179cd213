package com.yandex.mobile.ads.impl

import android.view.View

/**
 * Measures a view to the given width to height ratio: the width that it is given stays, and the
 * height follows from it. A width with no limit, or a ratio of 0 or less, leaves the specs as they are.
 */
internal class AspectRatioSizeStrategy(private val aspectRatio: Float) : MeasureSpecProviderInterface {

    private val specs = MeasureSpecProviderInterface.MeasureSpec()

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureSpecProviderInterface.MeasureSpec {
        specs.widthMeasureSpec = widthMeasureSpec
        specs.heightMeasureSpec = heightMeasureSpec
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        if (aspectRatio > 0f && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            specs.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(width / aspectRatio), View.MeasureSpec.EXACTLY)
        }
        return specs
    }
}
