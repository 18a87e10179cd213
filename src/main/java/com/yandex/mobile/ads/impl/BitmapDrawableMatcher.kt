/*
 * Checks whether a drawable shows the given bitmap; the drawable must be a BitmapDrawable, or the
 * cast throws ClassCastException.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

internal class BitmapDrawableMatcher : BitmapMatcher {
    override fun isSameBitmap(drawable: Drawable, bitmap: Bitmap): Boolean {
        val bitmapDrawable = (drawable as BitmapDrawable)

        return bitmap == bitmapDrawable.bitmap
    }
}
