package com.yandex.mobile.ads.impl

import android.content.Context

/** Works out a size in px for a dimension of the ad layout in the given orientation. */
internal interface DimensionProvider {
    fun calculate(context: Context, dimenRes: Int, orientation: Orientation): Int
}
