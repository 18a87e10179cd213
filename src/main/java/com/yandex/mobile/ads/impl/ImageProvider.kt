package com.yandex.mobile.ads.impl

import android.graphics.Bitmap

/** The bitmaps that were loaded for a native ad's images: an image's bitmap, or null while it has none. */
interface ImageProvider {
    fun getBitmap(imageValue: ImageValue): Bitmap?
}
