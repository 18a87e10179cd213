package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.net.Uri

/** The SDK's image loading contract, as [ImageLoaderImpl] fills it. */
interface ImageLoading {

    interface ImageLoader {
        /** Null when the loader does not say; false when it cannot decode SVG. */
        fun hasSvgSupport(): Boolean?
        fun loadImage(imageUrl: String, callback: ImageLoadCallback): ImageLoadTask
        fun loadImage(imageUrl: String, callback: ImageLoadCallback, options: Int): ImageLoadTask
        fun loadImageBytes(imageUrl: String, callback: ImageLoadCallback): ImageLoadTask
        fun loadImageBytes(imageUrl: String, callback: ImageLoadCallback, options: Int): ImageLoadTask
    }

    interface ImageLoadCallback {
        fun onSuccess(result: ImageLoadResult)
        fun onError()
    }

    /** Cancels a load that was started. */
    fun interface ImageLoadTask {
        fun cancel()
    }

    /** A loaded image: its bitmap, its bytes where they were kept, where it came from. */
    class ImageLoadResult(val bitmap: Bitmap, val bytes: ByteArray?, val uri: Uri, val source: ImageSource)

    enum class ImageSource { MEMORY, NETWORK }
}
