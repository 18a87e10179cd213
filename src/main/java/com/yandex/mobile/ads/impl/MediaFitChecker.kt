/*
 * Checks whether media, sized from its aspect ratio against the display height, still leaves at
 * least minWidth pixels of display width free.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

import numbers.DensityConverter

class MediaFitChecker(
    nativeAdAssets: NativeAdAssets2,
    private val minWidth: Int,
    private val mediaAspectRatioProvider: MediaAspectRatioProvider
) : MediaFitCondition {

    override fun fitsScreenWidth(context: Context): Boolean {
        val displayHeight = context.resources.displayMetrics.heightPixels
        val displayWidth = context.resources.displayMetrics.widthPixels
        val aspectRatio = mediaAspectRatioProvider.getAspectRatio()
        // An unknown ratio counts as zero width. For example, ratio 0.5 on a 2000-pixel-tall
        // display gives toPixels(1000) before subtraction.
        val mediaWidth = if (aspectRatio == null) 0 else DensityConverter.toPixels(aspectRatio * displayHeight)
        return displayWidth - mediaWidth >= minWidth
    }
}
