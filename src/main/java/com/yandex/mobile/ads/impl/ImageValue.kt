package com.yandex.mobile.ads.impl

import android.graphics.Bitmap

/**
 * An image of a native ad: its size in pixels, URL, size type (its aspect type: "large", "wide", ...), smart-centre settings and whether it
 * is loaded ahead of showing. Equal values are one image (the loaders keep them in sets).
 */
data class ImageValue(
    val width: Int,
    val height: Int,
    val url: String,
    val aspectType: String? = null,
    val smartCenterSettings: SmartCenterSettings? = null,
    val preload: Boolean = true,
) {
    /** The loaded picture, once the images are mapped onto the ad's assets; not part of equality. */
    var bitmap: Bitmap? = null
}
