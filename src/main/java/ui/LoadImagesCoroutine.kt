package ui

import android.graphics.Bitmap
import com.yandex.rhythm.image.error.ImageLoadException
import image.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadImagesCoroutine(
    urls: List<String>,
    loader: ImagesLoader,
    options: ImageRequest.ImageSizeResolverProxy,
    callback: (ImageLoadException) -> Unit
): List<Bitmap> {
    // Starts every load in parallel before awaiting any, so total time tracks the slowest load.
    return urls
        .map {
            async {
                loader.loadImageInternal(it, options, callback)
            }
        }
        .mapNotNull { it.await() }
}
