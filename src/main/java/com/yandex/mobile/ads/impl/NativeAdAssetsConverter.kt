package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Bitmap
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage

/**
 * Turns a mediated native ad's assets into the SDK's native assets: texts as "string" assets, the rating as a
 * "number" asset, and images as "image" assets that carry their loaded bitmap (looked up by URL in the image values).
 */
class NativeAdAssetsConverter(context: Context) {

    private val textAssetFactory = TextAssetFactory()

    fun convert(mediatedNativeAdAssets: MediatedNativeAdAssets, imageValues: Map<String, Bitmap>): List<Asset<*>> =
        with(mediatedNativeAdAssets) {
            listOfNotNull(
                title?.let { textAssetFactory.createAsset(it, "title") },
                body?.let { textAssetFactory.createAsset(it, "body") },
                domain?.let { textAssetFactory.createAsset(it, "domain") },
                rating?.let { Asset("rating", "number", it) },
                icon?.let { convertImage("icon", it, imageValues) },
                favicon?.let { convertImage("favicon", it, imageValues) },
                image?.let { convertImage("image", it, imageValues) },
            )
        }

    // An image without a known size takes the size of its loaded bitmap.
    private fun convertImage(name: String, image: MediatedNativeAdImage, imageValues: Map<String, Bitmap>): Asset<ImageValue> {
        val bitmap = imageValues[image.url]
        val width = image.width.takeIf { it > 0 } ?: bitmap?.width ?: 0
        val height = image.height.takeIf { it > 0 } ?: bitmap?.height ?: 0
        return Asset(name, "image", ImageValue(width, height, image.url).also { it.bitmap = bitmap })
    }
}
