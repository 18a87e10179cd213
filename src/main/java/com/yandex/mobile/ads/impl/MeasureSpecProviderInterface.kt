package com.yandex.mobile.ads.impl

/** Turns the measure specs that a view is given into the ones that it measures itself with. */
interface MeasureSpecProviderInterface {
    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureSpec

    class MeasureSpec {
        var widthMeasureSpec: Int = 0
        var heightMeasureSpec: Int = 0
    }
}
