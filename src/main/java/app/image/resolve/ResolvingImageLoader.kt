/*
 * Loads images through an ImageLoaderWrapper around the provided jz, but first rewrites each URL
 * with its resolvers. Both load methods resolve in the same way and then delegate, so image loads
 * and byte loads receive identical URLs.
 */
package app.image.resolve

import adimageloading.ImageLoaderWrapper
import com.yandex.mobile.ads.impl.jz
import imageloading.ImageLoadCallback
import imageloading.ImageLoadTask
import imageloading.ImageLoader

internal class ResolvingImageLoader(
    providedImageLoader: jz,
) : ImageLoader {

    private val imageLoader = ImageLoaderWrapper(providedImageLoader)

    private val urlResolvers: List<ImageUrlResolver> = listOf(
        AssetUrlResolver(),
    )

    override fun loadImage(imageUrl: String, callback: ImageLoadCallback): ImageLoadTask {
        var resolvedUrl = imageUrl
        urlResolvers.forEach {
            resolvedUrl = it.resolve(resolvedUrl)
        }
        return imageLoader.loadImage(resolvedUrl, callback)
    }

    override fun loadImageBytes(imageUrl: String, callback: ImageLoadCallback): ImageLoadTask {
        var resolvedUrl = imageUrl
        urlResolvers.forEach {
            resolvedUrl = it.resolve(resolvedUrl)
        }
        return imageLoader.loadImageBytes(resolvedUrl, callback)
    }
}
