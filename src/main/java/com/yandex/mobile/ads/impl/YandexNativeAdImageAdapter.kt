/*
 * Exposes an internal image value through the public NativeAdImage interface, reading bitmap and
 * size from it on every access.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import com.yandex.mobile.ads.nativeads.NativeAdImage

internal data class YandexNativeAdImageAdapter(
    private val image: ImageValue
) : NativeAdImage {
    override val bitmap: Bitmap?
        get() = image.bitmap
    override val height: Int
        get() = image.height
    override val width: Int
        get() = image.width
}
