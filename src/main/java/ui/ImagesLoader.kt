/*
 * Loads one image through the Coil-based loader and returns it as a Bitmap, or null on failure. A
 * failure is never thrown. It is logged when logging is enabled and passed to the caller's
 * callback as an ImageLoadException.
 */
package ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.yandex.rhythm.image.error.ImageLoadException
import com.yandex.rhythm.image.error.UnhandledImageLoadException
import app.image2.CoilImageLoader
import app.image2.CoilSizeResolverFactory
import app.image2.ImageResult
import app.image2.ImageSource
import kotlinx.coroutines.CoroutineDispatcher
import logging.Logger

class ImagesLoader(private val imageLoader: CoilImageLoader, val dispatcher: CoroutineDispatcher) {

    /**
     * Suspends until the load finishes. A success whose drawable is not a BitmapDrawable counts as
     * a failure.
     */
    suspend fun loadImageInternal(
        url: String?,
        options: CoilSizeResolverFactory.ImageSizeResolverProxy,
        callback: (ImageLoadException) -> Unit
    ): Bitmap? {
        // A null url becomes ImageSource.Null rather than being skipped, so the loader is still
        // asked to load it.
        val imageSource = if (url != null) ImageSource.Url(url) else ImageSource.Null
        // The load is sized by options; CoilImageLoader.execute takes no per-request hardware-bitmap
        // switch.
        return when (val result = imageLoader.execute(imageSource, null, options, null, null)) {
            is ImageResult.Success -> {
                (result.drawable as? BitmapDrawable)?.bitmap ?: run {
                    if (Logger.isEnabled()) {
                        Logger.w(TAG, "Image loading error $url")
                    }
                    // The NullPointerException only gives the report a cause; nothing was thrown.
                    callback.invoke(UnhandledImageLoadException("Empty bitmap while load succeed", NullPointerException(), url))
                    null
                }
            }
            is ImageResult.Error -> {
                if (Logger.isEnabled()) {
                    Logger.w(TAG, result.exception.message)
                }
                callback.invoke(result.exception)
                null
            }
        }
    }


    private companion object {
        const val TAG = "ImagesLoader"
    }
}
