package com.yandex.mobile.ads.impl

import android.content.Context

/** Converts dp sizes of the ad layouts to px. */
internal class DimensionConverter {
    fun dpToPx(context: Context, dp: Float): Int = DensityUtils.dpToPx(context, dp)
}
