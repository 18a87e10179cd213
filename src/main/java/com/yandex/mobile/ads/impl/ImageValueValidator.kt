package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Tells whether an image view's drawable already shows an image's loaded bitmap, and whether an image was loaded. */
class ImageValueValidator(private val imageProvider: ImageProvider) {

    /** Reads each image's bitmap from the image itself, once it is mapped onto the ad. */
    constructor() : this(object : ImageProvider {
        override fun getBitmap(imageValue: ImageValue): Bitmap? = imageValue.bitmap
    })

    private val bitmapMatcher: BitmapMatcher = BitmapDrawableMatcher()

    fun isValid(drawable: Drawable?, imageValue: ImageValue): Boolean {
        val bitmap = imageProvider.getBitmap(imageValue) ?: return false
        return drawable is BitmapDrawable && bitmapMatcher.isSameBitmap(drawable, bitmap)
    }

    /** An image is valid once its bitmap was loaded (the loaded images are keyed by URL). */
    fun isValid(imageValue: ImageValue, images: Map<String, Bitmap>): Boolean = images[imageValue.url] != null
}
