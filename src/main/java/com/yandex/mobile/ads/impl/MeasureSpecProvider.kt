package com.yandex.mobile.ads.impl

class MeasureSpecProvider(private val measureSpecHolder: MeasureSpecProviderInterface.MeasureSpecHolder) : MeasureSpecProviderInterface {

    constructor() : this(MeasureSpecProviderInterface.MeasureSpecHolder())

    /**
     * Reuses a single holder, so every call overwrites the values returned by the previous one.
     */
    override fun obtainMeasureSpec(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureSpecProviderInterface.MeasureSpecHolder {
        measureSpecHolder.widthSpec = widthMeasureSpec
        measureSpecHolder.heightSpec = heightMeasureSpec
        return measureSpecHolder
    }
}
