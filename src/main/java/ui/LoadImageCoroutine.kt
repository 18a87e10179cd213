/*
 * Top-level wrapper that forwards one image load to ImagesLoader unchanged.
 */
package ui

import android.graphics.Bitmap
import com.yandex.rhythm.image.error.ImageLoadException
import app.image2.CoilSizeResolverFactory

suspend fun loadImageCoroutine(
    loader: ImagesLoader,
    url: String?,
    options: CoilSizeResolverFactory.ImageSizeResolverProxy,
    callback: (ImageLoadException) -> Unit
): Bitmap? {
    // Result and callback behaviour are exactly those of loadImageInternal.
    return loader.loadImageInternal(url, options, callback)
}
