/*
 * Handles the end of native ad image loading. It closes the IMAGE_LOADING phase, then lets the
 * load manager's images processor and assets mapper apply the bitmaps to the ad block. Next it
 * passes the bitmaps to the images callback, and last it signals the completion listener.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Bitmap

internal class NativeAdImagesListener(
    private val loadManager: NativeImagesLoadManager,
    private val nativeAdBlock: NativeAdBlock,
    imagesCallback: NativeImagesCallback,
    private val completionListener: NativeImagesLoadManager.Listener
) : ImagesLoadingListener {

    private val imagesCallback: ImagesCallback = imagesCallback

    override fun onImagesLoaded(images: Map<String, Bitmap>) {
        NativeImagesLoadManager.getLoadingPhasesManager(loadManager).finishPhase(AdLoadingPhaseType.IMAGE_LOADING)

        NativeImagesLoadManager.getImagesProcessor(loadManager).processImages(nativeAdBlock, images)
        NativeImagesLoadManager.getAssetsImagesMapper(loadManager).mapImages(nativeAdBlock, images)

        imagesCallback.onImagesReceived(images)

        // Called only after processing, mapping and the callback, so the completion listener sees
        // an ad block that has already been updated.
        completionListener.onImagesProcessed()
    }
}
