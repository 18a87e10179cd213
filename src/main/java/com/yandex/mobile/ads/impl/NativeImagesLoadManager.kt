package com.yandex.mobile.ads.impl

import android.graphics.Bitmap

/**
 * Hands a native ad block's loaded images on: the IMAGE_LOADING phase is timed by the phases manager,
 * the ads' assets are filtered by the images processor and their images get their bitmaps from the
 * assets images mapper ([NativeAdImagesListener] does the steps in that order).
 */
internal class NativeImagesLoadManager(
    private val loadingPhasesManager: AdLoadingPhasesManager,
    private val imagesProcessor: NativeImagesProcessor,
    private val assetsImagesMapper: AssetsImagesMapper,
) {
    /** Told once the loaded images are processed and mapped onto the block. */
    interface Listener {
        fun onImagesProcessed()
    }

    companion object {
        @JvmStatic
        fun getLoadingPhasesManager(manager: NativeImagesLoadManager) = manager.loadingPhasesManager

        @JvmStatic
        fun getImagesProcessor(manager: NativeImagesLoadManager) = manager.imagesProcessor

        @JvmStatic
        fun getAssetsImagesMapper(manager: NativeImagesLoadManager) = manager.assetsImagesMapper
    }
}

/** Told when the images of an ad have loaded, keyed by URL. */
internal interface ImagesLoadingListener {
    fun onImagesLoaded(images: Map<String, Bitmap>)
}

/** Gets an ad's loaded images, keyed by URL. */
internal interface ImagesCallback {
    fun onImagesReceived(images: Map<String, Bitmap>)
}

/** The images callback of a native ad block. */
internal interface NativeImagesCallback : ImagesCallback

/** Drops, from each ad of a block, the image and media assets whose images did not load ([AssetFilter]). */
internal class NativeImagesProcessor(private val assetFilter: AssetFilter = AssetFilter()) {

    fun processImages(nativeAdBlock: NativeAdBlock, images: Map<String, Bitmap>) {
        nativeAdBlock.nativeAdResponse.items.forEach { it.assets = assetFilter.filter(it.assets, images) }
    }
}

/** Gives each image of a block's assets (an image asset's, a media asset's) its loaded bitmap. */
internal class AssetsImagesMapper {

    fun mapImages(nativeAdBlock: NativeAdBlock, images: Map<String, Bitmap>) {
        nativeAdBlock.nativeAdResponse.items.flatMap { it.assets }.forEach { asset ->
            when (val value = asset.value) {
                is ImageValue -> images[value.url]?.let { value.bitmap = it }
                is MediaValue -> value.images?.forEach { image -> images[image.url]?.let { image.bitmap = it } }
            }
        }
    }
}
