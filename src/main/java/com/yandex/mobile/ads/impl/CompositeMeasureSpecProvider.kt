/*
 * Chains several measure spec providers so that each one receives the width and height specs
 * produced by the one before it; with no providers the input specs come back unchanged.
 */
package com.yandex.mobile.ads.impl

/**
 * Composite measure spec provider.
 */
internal class CompositeMeasureSpecProvider(
    vararg measureSpecProviders: MeasureSpecProviderInterface,
) : MeasureSpecProviderInterface {

    private val measureSpecProviders = measureSpecProviders
    /**
     * A single instance is mutated and returned by every measure call, so a result kept from an
     * earlier call is overwritten by the next one.
     */
    private val result = MeasureSpecProviderInterface.MeasureSpec()

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureSpecProviderInterface.MeasureSpec {
        var width = widthMeasureSpec
        var height = heightMeasureSpec
        measureSpecProviders.forEach {
            val measureSpec = it.measure(width, height)
            width = measureSpec.widthMeasureSpec
            height = measureSpec.heightMeasureSpec
        }
        result.widthMeasureSpec = width
        result.heightMeasureSpec = height
        return result
    }

}
