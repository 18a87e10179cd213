/*
 * Binds a media asset to up to two optional views: an ImageView through imageBinder and a
 * CustomizableMediaView through mediaBinder. Either binder may be null, so each operation checks
 * both and acts on whichever has a view. The image view only ever receives the first image of the
 * MediaValue. Size, visibility and validity checks pass if either view qualifies, while
 * getViewSize and getMediaType prefer the media binder.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import android.widget.ImageView
import com.monetization.ads.nativeads.CustomizableMediaView

internal class NativeMediaBinder(
    private val imageBinder: ImageBinder?,
    private val mediaBinder: MediaBinder?
) : AssetViewResult, MediaViewBinder {

    override fun clear() {
        // A reset runs only for a binder that currently has a view.
        val imageView = getView(imageBinder) as ImageView?
        if (imageView != null) {
            imageBinder?.reset(imageView)
        }
        val mediaView = getView(mediaBinder) as CustomizableMediaView?
        if (mediaView != null) {
            mediaBinder?.reset(mediaView)
        }
    }

    override fun hasAssetViews(): Boolean =
        mediaBinder?.getView() != null
            || imageBinder?.getView() != null

    override fun getViewSize(): ViewSize? {
        val mediaView = (getView(mediaBinder) as CustomizableMediaView?)
        val imageView = (getView(imageBinder) as ImageView?)
        // The media view wins when both views exist. For example, a 300x250 media view and a
        // 100x100 image view yield ViewSize(300, 250).
        return when {
            mediaView != null -> {
                ViewSize(width = mediaView.width, height = mediaView.height)
            }

            imageView != null -> {
                ViewSize(width = imageView.width, height = imageView.height)
            }

            else -> null
        }
    }

    override fun hasValidSize(): Boolean {
        // Both views are checked against the same value, 100, and one valid view is enough for the
        // result to be true.
        val mediaViewHasValidSize =
            mediaBinder != null &&
                DensityUtils.isSizeValid(
                    mediaBinder.getView(),
                    100
                )
        val imageViewHasValidSize =
            imageBinder != null &&
                DensityUtils.isSizeValid(
                    imageBinder.getView(),
                    100
                )
        return mediaViewHasValidSize || imageViewHasValidSize
    }

    override fun destroy() {
        mediaBinder?.destroy()
    }

    /** Unbinding the asset empties its views, so that another ad can be bound to them. */
    override fun unbind(assetName: String) = clear()

    override fun isVisible(): Boolean =
        mediaBinder?.isVisible() == true
            || imageBinder?.isVisible() == true

    /**
     * A media binder reports its own type even when it has no view. When only an image binder
     * exists, the type is IMAGE.
     */
    fun getMediaType(): MediaBinder.MediaType? =
        when {
            mediaBinder != null -> {
                mediaBinder.mediaType
            }

            imageBinder != null -> {
                MediaBinder.MediaType.IMAGE
            }

            else -> null
        }

    override fun bindAsset(asset: Asset<*>, viewConfigurator: ViewConfigurator) {
        // The cast throws if the asset value is null or is not a MediaValue.
        val mediaValue = asset.value as MediaValue
        // The image binder gets the first image, or null if the list is missing or empty, while
        // the media binder gets the whole value.
        imageBinder?.bindAsset(
            asset,
            viewConfigurator,
            mediaValue.getImages().getFirstImage()
        )
        mediaBinder?.bindAsset(asset, viewConfigurator, mediaValue)
    }

    override fun bindValue(value: Any?) {
        val mediaValue = value as MediaValue
        val mediaImage: ImageValue? = mediaValue.getImages().getFirstImage()

        val imageView = getView(imageBinder) as ImageView?
        if (imageView != null && mediaImage != null) {
            imageBinder?.bind(imageView, mediaImage)
            imageView.visibility = View.VISIBLE
        }

        val customizableMediaView = getView(mediaBinder) as CustomizableMediaView?
        if (customizableMediaView != null) {
            // Here the media binder binds the value itself, whereas bindValueToViews passes it the
            // view explicitly. In both cases the view is made visible only after binding.
            mediaBinder?.bindMediaValue(mediaValue)
            customizableMediaView.visibility = View.VISIBLE
        }
    }

    override fun bindValueToViews(value: Any?) {
        val mediaValue = value as MediaValue
        val mediaImage: ImageValue? = mediaValue.getImages().getFirstImage()

        val imageView = getView(imageBinder) as ImageView?
        if (imageView != null && mediaImage != null) {
            imageBinder?.bind(imageView, mediaImage)
            imageView.visibility = View.VISIBLE
        }

        val customizableMediaView = getView(mediaBinder) as CustomizableMediaView?
        if (customizableMediaView != null) {
            mediaBinder?.bindMediaValueToView(customizableMediaView, mediaValue)
            customizableMediaView.visibility = View.VISIBLE
        }
    }

    private fun getView(holder: MediaViewHolder<*, *>?): View? =
        holder?.getView()

    /**
     * A null list and an empty list both yield null.
     */
    private fun List<ImageValue>?.getFirstImage(): ImageValue? =
        if (!isNullOrEmpty()) this[0] else null

    override fun isValueValid(value: Any?): Boolean {
        val mediaValue = value as MediaValue
        val mediaImage: ImageValue? = mediaValue.getImages().getFirstImage()
        val imageView = imageBinder?.getView()
        // The result is true only if some binder's current view already matches the value, so with
        // no views it is false.
        val imageValid =
            imageView != null && mediaImage != null && imageBinder?.matches(imageView, mediaImage) == true

        val mediaView = mediaBinder?.getView()
        val mediaValid =
            mediaView != null && mediaBinder?.matches(mediaView, mediaValue) == true

        return imageValid || mediaValid
    }

}
