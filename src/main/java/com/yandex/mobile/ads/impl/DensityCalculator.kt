/*
 * Derives an integer size from the device density for an orientation; dimenRes is not read.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import kotlin.math.roundToInt

internal class DensityCalculator : DimensionProvider {

    override fun calculate(context: Context, dimenRes: Int, orientation: Orientation): Int {
        val deviceDensity: Float = DensityUtils.getDensity(context, orientation)
        // Density times 0.15 is clamped to 50..100: 400 gives 60, 200 gives 30 raised to 50, 800
        // gives 120 capped at 100.
        return 100f.coerceAtMost(deviceDensity * DENSITY_RATIO).coerceAtLeast(MIN_BUTTON_SIZE).roundToInt()
    }

    private companion object {
        private const val DENSITY_RATIO = 0.15f
        private const val MIN_BUTTON_SIZE = 50f
    }
}
