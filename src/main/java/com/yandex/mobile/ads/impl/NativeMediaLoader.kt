package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loads a native ad block's media before its ads are built: the images of its ads' assets through the SDK's image
 * loader (the IMAGE_LOADING phase; [NativeAdImagesListener] maps them onto the block), then its videos into the
 * video cache. The listener hears once the videos are done.
 */
internal class NativeMediaLoader(
    context: Context,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
    controllers: AdControllers,
) {
    private val bitmapLoader: BitmapLoader = ImageLoader.getOrCreate(context).imageLoader
    private val videoCacheLoader = NativeVideoCacheLoader(context, adLoadingPhasesManager)
    private val imagesLoadManager =
        NativeImagesLoadManager(adLoadingPhasesManager, NativeImagesProcessor(), AssetsImagesMapper())
    private val imageRequests = CopyOnWriteArrayList<BitmapLoader.ImageContainer>()

    fun load(
        context: Context,
        nativeAdBlock: NativeAdBlock,
        imageProvider: MediaResourcesLoader,
        listener: LoadResourcesListener,
        debugEventsReporter: DebugEventsReporter2,
    ) {
        val videosLoader = object : NativeImagesLoadManager.Listener {
            override fun onImagesProcessed() =
                videoCacheLoader.preloadVideos(nativeAdBlock, listener, debugEventsReporter)
        }
        val imagesListener = NativeAdImagesListener(imagesLoadManager, nativeAdBlock, imageProvider, videosLoader)
        val images = nativeAdBlock.nativeAdResponse.items.flatMap { it.assets }.flatMap { asset ->
            when (val value = asset.value) {
                is ImageValue -> listOf(value)
                is MediaValue -> value.images.orEmpty()
                else -> emptyList()
            }
        }.filter { it.preload }.distinctBy { it.url }
        adLoadingPhasesManager.startPhase(AdLoadingPhaseType.IMAGE_LOADING)
        if (images.isEmpty()) {
            imagesListener.onImagesLoaded(emptyMap())
            return
        }
        val loaded = ConcurrentHashMap<String, Bitmap>()
        val remaining = AtomicInteger(images.size)
        for (image in images) {
            val imageListener = object : BitmapLoader.ImageListener {
                override fun onImageLoaded(container: BitmapLoader.ImageContainer, fromCache: Boolean) {
                    container.bitmap?.let { loaded[image.url] = it }
                    onImageDone()
                }

                override fun onImageError(error: ImageLoadError?) = onImageDone()

                private fun onImageDone() {
                    if (remaining.decrementAndGet() == 0) imagesListener.onImagesLoaded(loaded)
                }
            }
            imageRequests += bitmapLoader.requestImage(image.url, imageListener, image.width, image.height)
        }
    }

    /** Drops the answers of the images that are still loading. */
    fun release() {
        imageRequests.forEach { it.cancel() }
        imageRequests.clear()
    }
}

/** The bitmaps of a native ad block's loaded images, by URL, as the media loader hands them on. */
internal class MediaResourcesLoader(context: Context) : ImageProvider, NativeImagesCallback {
    @Volatile
    private var images: Map<String, Bitmap> = emptyMap()

    override fun onImagesReceived(images: Map<String, Bitmap>) {
        this.images = images
    }

    override fun getBitmap(imageValue: ImageValue): Bitmap? = images[imageValue.url]
}

/** The image provider of a block whose media are not loaded in advance: it has no bitmaps. */
internal class StubMediaResourcesLoader(context: Context) : ImageProvider {
    override fun getBitmap(imageValue: ImageValue): Bitmap? = null
}

/**
 * Counts the resource loaders of a native ad block as they finish (the media loader, the verification) and hands
 * the block's images to the listener once the last one is done.
 */
internal class LoadResourcesListener(
    private val listener: NativeAdResourcesLoader.ResourcesLoadListener,
    private val imageProvider: ImageProvider,
    loadersCount: Int,
) : VideoLoadListener, VerificationResourcesLoadListener {
    private val remaining = AtomicInteger(loadersCount)

    override fun onLoadComplete() = onLoaderFinished()

    override fun onVerificationSkipped() = onLoaderFinished()

    private fun onLoaderFinished() {
        if (remaining.decrementAndGet() == 0) listener.onResourcesLoaded(imageProvider)
    }
}
