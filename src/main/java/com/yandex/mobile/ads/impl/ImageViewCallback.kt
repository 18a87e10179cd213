/*
 * Puts a loaded bitmap into the held ImageView; a result without a bitmap, and any error, leave
 * the view unchanged.
 */
package com.yandex.mobile.ads.impl

import android.widget.ImageView
import com.yandex.mobile.ads.impl.BitmapLoader.ImageContainer
import com.yandex.mobile.ads.impl.BitmapLoader.ImageListener

/**
 * Sets a loaded bitmap on the given [ImageView].
 */
internal class ImageViewCallback(
    private val imageView: ImageView
) : ImageListener {

    /**
     * The fromCache flag is ignored, so cached and fresh bitmaps are applied the same way.
     */
    override fun onImageLoaded(container: ImageContainer, fromCache: Boolean) {
        val bitmap = container.bitmap
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
        }
    }

    override fun onImageError(error: ImageLoadError?) {
        // Errors are ignored.
    }
}
