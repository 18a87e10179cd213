/*
 * Loads several images concurrently in the receiver scope and keeps only the ones that succeeded.
 */
package ui

import android.graphics.Bitmap
import com.yandex.rhythm.image.error.ImageLoadException
import app.image2.CoilSizeResolverFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadImagesCoroutine(
    urls: List<String>,
    loader: ImagesLoader,
    options: CoilSizeResolverFactory.ImageSizeResolverProxy,
    callback: (ImageLoadException) -> Unit
): List<Bitmap> {
    // Every load starts before any is awaited. The output keeps url order minus failures, and each
    // failure also reaches the callback.
    return urls
        .map {
            async {
                loader.loadImageInternal(it, options, callback)
            }
        }
        .mapNotNull { it.await() }
}
