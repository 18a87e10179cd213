package com.yandex.mobile.ads.impl

import android.graphics.Bitmap

/** Loads bitmaps by URL into [ImageContainer]s; [BaseImageLoader] does it over the SDK's request queue. */
interface BitmapLoader {

    /** Asks for the image at [url], scaled to fit [maxWidth] x [maxHeight] where they are above 0. */
    fun requestImage(url: String, listener: ImageListener, maxWidth: Int, maxHeight: Int): ImageContainer

    /** One asked-for image: its bitmap once loaded; [cancel] drops the answer. */
    class ImageContainer(bitmap: Bitmap?, private val onCancel: () -> Unit) {
        var bitmap: Bitmap? = bitmap
            internal set

        fun cancel() = onCancel()
    }

    interface ImageListener {
        fun onImageLoaded(container: ImageContainer, fromCache: Boolean)
        fun onImageError(error: ImageLoadError?)
    }
}

/** An image could not be loaded or decoded. */
class ImageLoadError(message: String) : Exception(message)
