/*
 * Decides whether an ad size fits a container and the device screen, turning every size into
 * pixels through the same Context before comparing.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

object AdSizeValidator2 {

    /**
     * Passes only when the rule for the container's size type holds and the ad also fits the
     * screen.
     */
    @JvmStatic
    fun isSizeFitting(
            context: Context,
            sizeInfo: AdSizeInfo,
            containerSizeInfo: AdSizeInfo
    ): Boolean {
        val fetchedWidth = containerSizeInfo.widthPx(context)
        val fetchedHeight = containerSizeInfo.heightPx(context)
        val viewedWidth = sizeInfo.widthPx(context)
        val viewedHeight = sizeInfo.heightPx(context)
        val isFitting = when (containerSizeInfo.sizeType) {
            AdSizeInfo.SizeType.FIXED -> {
                viewedWidth <= fetchedWidth && fetchedWidth > 0 && viewedHeight <= fetchedHeight
            }
            // A container height of 0 lifts the height limit here, so a 320 by 50 ad fits a 320 by
            // 0 flexible container, while a fixed 320 by 0 container rejects it.
            AdSizeInfo.SizeType.FLEXIBLE, AdSizeInfo.SizeType.MATCH_PARENT -> {
                viewedWidth <= fetchedWidth && fetchedWidth > 0 && (viewedHeight <= fetchedHeight || fetchedHeight == 0)
            }
            // Skips the container check for fullscreen; the screen check still applies.
            AdSizeInfo.SizeType.FULLSCREEN -> true
        }
        val fitsScreen = fitsScreen(context, sizeInfo)
        return isFitting && fitsScreen
    }

    @JvmStatic
    fun fitsScreen(
        context: Context,
        adSize: AdSizeInfo
    ): Boolean {
        val screenWidth = DensityUtils.screenWidth(context)
        val screenHeight = DensityUtils.screenHeight(context)
        val adSizeWidth = adSize.widthPx(context)
        val adSizeHeight = adSize.heightPx(context)
        return adSizeWidth <= screenWidth && adSizeHeight <= screenHeight
    }

    @JvmStatic
    fun fitsScreenInverted(
        context: Context,
        adSize: AdSizeInfo
    ): Boolean {
        // Screen height and width are swapped here, so the ad is checked against the screen turned
        // a quarter turn.
        val screenWidth = DensityUtils.screenHeight(context)
        val screenHeight = DensityUtils.screenWidth(context)
        val adSizeWidth = adSize.widthPx(context)
        val adSizeHeight = adSize.heightPx(context)
        return adSizeWidth <= screenWidth && adSizeHeight <= screenHeight
    }

}
