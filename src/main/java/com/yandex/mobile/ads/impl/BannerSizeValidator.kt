/*
 * Accepts an ad size whenever its pixel width and height for the given context are both
 * non-negative.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class BannerSizeValidator : AdSizeValidator {

    override fun isSizeValid(context: Context, sizeInfo: AdSizeInfo): Boolean {
        val pixelWidth = sizeInfo.widthPx(context)
        val pixelHeight = sizeInfo.heightPx(context)
        // Zero is allowed, so a 0 by 0 size passes and only a negative dimension fails.
        return pixelWidth >= 0 && pixelHeight >= 0
    }

}
