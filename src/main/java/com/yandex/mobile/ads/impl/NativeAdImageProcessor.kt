/*
 * Prepares the images of a mediated native ad. It picks which images still have to be loaded, and
 * it converts drawables that are already present into bitmaps keyed by URL. Both methods keep the
 * input order by building linked collections.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Bitmap
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage

internal class NativeAdImageProcessor(
    context: Context,
    private val drawableConverter: DrawableConverter,
    private val imageSizeValidator: ImageSizeValidator,
) {
    /**
     * Read once at construction; every image without a known size is requested at this full
     * display size.
     */
    private val displaySize = ScreenUtils.getDisplaySize(context)

    constructor(context: Context) : this(
        context = context,
        drawableConverter = DrawableConverter(),
        imageSizeValidator = ImageSizeValidator(),
    )

    fun collectImagesToLoad(images: List<MediatedNativeAdImage>): LinkedHashSet<ImageValue> {
        val imagesToLoad = LinkedHashSet<ImageValue>()
        for (adImage in images) {
            // An image is queued only when it has a URL and its width or height is missing; for
            // example, 300x0 qualifies but 300x250 does not.
            if (adImage.url.isNotEmpty() && (adImage.width <= 0 || adImage.height <= 0)) {
                imagesToLoad.add(
                    ImageValue(
                        width = displaySize.x,
                        height = displaySize.y,
                        url = adImage.url,
                    ),
                )
            }
        }
        return imagesToLoad
    }

    fun collectImageBitmaps(
        nativeAdImages: List<MediatedNativeAdImage>,
    ): LinkedHashMap<String, Bitmap> {
        val nativeAdImageBitmaps = LinkedHashMap<String, Bitmap>()
        for (nativeAdImage in nativeAdImages) {
            val adImage = nativeAdImage.drawable
            val imageUrl = nativeAdImage.url
            if (adImage != null && imageUrl.isNotEmpty()) {
                val imageBitmap = drawableConverter.toBitmap(drawable = adImage)
                if (imageBitmap != null) {
                    // A repeated URL overwrites the earlier bitmap, and drawables that fail
                    // conversion are skipped.
                    nativeAdImageBitmaps[imageUrl] = imageBitmap
                }
            }
        }
        return nativeAdImageBitmaps
    }
}
