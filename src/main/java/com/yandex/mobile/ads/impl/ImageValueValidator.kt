package com.yandex.mobile.ads.impl

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Tells whether an image view's drawable already shows an image's loaded bitmap. */
class ImageValueValidator(private val imageProvider: ImageProvider) {

    private val bitmapMatcher: BitmapMatcher = BitmapDrawableMatcher()

    fun isValid(drawable: Drawable?, imageValue: ImageValue): Boolean {
        val bitmap = imageProvider.getBitmap(imageValue) ?: return false
        return drawable is BitmapDrawable && bitmapMatcher.isSameBitmap(drawable, bitmap)
    }
}
