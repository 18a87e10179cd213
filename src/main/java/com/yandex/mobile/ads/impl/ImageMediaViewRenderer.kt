/*
 * Renders image media by handing the first image of a media value to the wrapped view controller,
 * while the parent MediaBinder does the rest of the binding. bindView shows the image view before
 * the parent binds. renderImage succeeds only when there is a first image that the controller
 * accepts. bindMediaValue and resetImage pass that image on, and skip this step when there is
 * none.
 */
package com.yandex.mobile.ads.impl

import android.widget.ImageView
import com.monetization.ads.nativeads.CustomizableMediaView

internal class ImageMediaViewRenderer(
    mediaView: CustomizableMediaView,
    imageViewAdapter: ImageBinder,
    mediaViewRenderController: MediaViewRenderController,
    private val imageViewWrapper: VideoViewController<ImageView, ImageValue>
) : MediaBinder(mediaView, mediaViewRenderController) {

    override val mediaType: MediaType
        get() = MediaType.IMAGE

    override fun bindView(mediaView: CustomizableMediaView) {
        imageViewWrapper.show()
        super.bindView(mediaView)
    }

    override fun bindAsset(
        asset: Asset<*>,
        viewConfigurator : ViewConfigurator,
        mediaValue: MediaValue?
    ) {
        val image: ImageValue? = firstImageOf(mediaValue?.images)
        imageViewWrapper.bindAsset(asset, viewConfigurator, image)
    }

    /**
     * Gives null for a null or empty list, so no caller indexes an empty list.
     */
    private fun firstImageOf(images: List<ImageValue>?) =
        if (images != null && images.isNotEmpty()) images[0] else null

    override fun renderImage(
        mediaView: CustomizableMediaView,
        mediaValue: MediaValue
    ): Boolean {
        val image: ImageValue? = firstImageOf(mediaValue.images)
        return image != null && imageViewWrapper.isValueValid(image)
    }

    override fun bindMediaValue(
        mediaView: CustomizableMediaView,
        mediaValue: MediaValue
    ) {
        // The parent binding runs even when there is no image; only the image step is skipped.
        super.bindMediaValue(mediaView, mediaValue)
        val image = firstImageOf(mediaValue.images) ?: return
        imageViewWrapper.bind(image)
    }

    override fun resetImage(mediaValue: MediaValue) {
        val image = firstImageOf(mediaValue.images) ?: return
        imageViewWrapper.bind(image)
    }
}
