/*
 * Stores the given width and height specs in one reused holder and returns it. Each call
 * overwrites the values that earlier callers received.
 */
package com.yandex.mobile.ads.impl

class MeasureSpecProvider(private val measureSpecHolder: MeasureSpecProviderInterface.MeasureSpec) : MeasureSpecProviderInterface {

    constructor() : this(MeasureSpecProviderInterface.MeasureSpec())

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureSpecProviderInterface.MeasureSpec {
        measureSpecHolder.widthMeasureSpec = widthMeasureSpec
        measureSpecHolder.heightMeasureSpec = heightMeasureSpec
        return measureSpecHolder
    }
}
