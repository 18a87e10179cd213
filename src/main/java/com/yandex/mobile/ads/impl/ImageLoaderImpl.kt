package com.yandex.mobile.ads.impl

import android.content.Context
import android.widget.ImageView
import androidx.annotation.NonNull
import com.yandex.mobile.ads.impl.BitmapLoader.ImageContainer
import com.yandex.mobile.ads.impl.ImageLoading.ImageLoadCallback
import com.yandex.mobile.ads.impl.ImageLoading.ImageLoadTask

/**
 * Image loader that loads images through the SDK's own image request loader.
 */
internal class ImageLoaderImpl(context: Context) : ImageLoading.ImageLoader {

    // Standard image loader
    private val imageLoader: ImageRequestLoader = ImageLoader.getOrCreate(context).imageLoader
    /**
     * All requests go through the main thread, so imageContainer is set only once the posted block
     * has run.
     */
    private val requestQueue = MainThreadRunner()

    /**
     * @return false, because this implementation of image loader
     * doesn't support SVG format.
     */
    override fun hasSvgSupport(): Boolean? {
        // Callers must fall back to another loader for SVG.
        return false
    }

    override fun loadImage(@NonNull imageUrl: String, @NonNull callback: ImageLoadCallback): ImageLoadTask {
        return loadImageWithCallback(imageUrl, callback)
    }

    /**
     * The options argument is ignored, and the call goes to the two-argument overload.
     */
    override fun loadImage(
        @NonNull imageUrl: String,
        @NonNull callback: ImageLoadCallback,
        options: Int
    ): ImageLoadTask {
        return loadImage(imageUrl, callback)
    }

    override fun loadImageBytes(@NonNull imageUrl: String, @NonNull callback: ImageLoadCallback): ImageLoadTask {
        return loadImageWithCallback(imageUrl, callback)
    }

    override fun loadImageBytes(
        imageUrl: String,
        callback: ImageLoadCallback,
        options: Int
    ): ImageLoadTask {
        return loadImageBytes(imageUrl, callback)
    }

    /**
     * Loads an image and applies it directly to the ImageView
     *
     * @param imageUrl target image URL
     * @param imageView target ImageView
     * @return a task that should be used to cancel the request
     */
    fun loadImage(imageUrl: String, imageView: ImageView): ImageLoadTask {
        var imageContainer: ImageContainer? = null
        requestQueue.runOnMainThread {
            imageContainer = imageLoader.requestImage(imageUrl, ImageViewCallback(imageView), 0, 0)
        }

        // Cancellation is also posted to the main thread, so it runs after the request was issued,
        // provided the runner keeps posting order.
        return ImageLoadTask {
            requestQueue.runOnMainThread {
                imageContainer?.cancel()
            }
        }
    }

    private fun loadImageWithCallback(
        @NonNull imageUrl: String,
        @NonNull callback: ImageLoadCallback
    ): ImageLoadTask {
        var imageContainer: ImageContainer? = null
        requestQueue.runOnMainThread {
            imageContainer = imageLoader.requestImage(imageUrl, UrlImageCallback(imageUrl, callback), 0, 0)
        }

        // Cancellation is also posted to the main thread, so it runs after the request was issued,
        // provided the runner keeps posting order.
        return ImageLoadTask {
            requestQueue.runOnMainThread {
                imageContainer?.cancel()
            }
        }
    }
}
