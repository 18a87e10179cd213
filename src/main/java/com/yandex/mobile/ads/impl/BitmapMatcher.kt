package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** Tells whether a drawable already shows the given bitmap. */
internal interface BitmapMatcher {
    fun isSameBitmap(drawable: Drawable, bitmap: Bitmap): Boolean
}
