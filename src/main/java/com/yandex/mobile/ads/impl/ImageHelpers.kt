package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** The size of the display in pixels. */
internal object ScreenUtils {
    fun getDisplaySize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}

/** Draws a drawable into a bitmap of its own size; null when it has no size. */
internal class DrawableConverter {
    fun toBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}

/** Checks the sizes of a native ad's images (no member is called yet). */
internal class ImageSizeValidator

/** The error that reading an image's JSON ends with: the native ad's own parse error. */
typealias JsonParsingException = NativeAdParseException
