/*
 * Passes a bitmap loader result to an ImageLoadCallback. A loaded bitmap becomes an
 * ImageLoadResult with the parsed URL and a source tag, and an error becomes a bare onError call.
 */
package com.yandex.mobile.ads.impl

import android.net.Uri
import com.yandex.mobile.ads.impl.BitmapLoader.ImageContainer
import com.yandex.mobile.ads.impl.BitmapLoader.ImageListener
import com.yandex.mobile.ads.impl.ImageLoading.ImageLoadCallback
import com.yandex.mobile.ads.impl.ImageLoading.ImageLoadResult
import com.yandex.mobile.ads.impl.ImageLoading.ImageSource

/**
 * Passes the result of loading an image from the given URL to an [ImageLoadCallback].
 */
internal class UrlImageCallback(
    private val imageUrl: String,
    private val callback: ImageLoadCallback
) : ImageListener {

    override fun onImageLoaded(container: ImageContainer, fromCache: Boolean) {
        val bitmap = container.bitmap
        // When the result has no bitmap, neither onSuccess nor onError is called.
        if (bitmap != null) {
            // A fromCache value of true is reported as MEMORY and false as NETWORK.
            callback.onSuccess(
                ImageLoadResult(
                    bitmap,
                    null,
                    Uri.parse(imageUrl),
                    if (fromCache) ImageSource.MEMORY else ImageSource.NETWORK
                )
            )
        }
    }

    override fun onImageError(error: ImageLoadError?) {
        callback.onError()
    }
}
