/*
 * Filters native ad assets against a map of loaded bitmaps and returns the survivors in their
 * input order. Image assets are kept only when ImageValueValidator accepts them. Media assets are
 * kept when they have content or video info, or otherwise a valid first image. Assets of every
 * other type pass through untouched.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Bitmap

internal class AssetFilter(
    private val imageValueValidator: ImageValueValidator,
) {

    constructor() : this(ImageValueValidator())

    fun filter(assets: List<Asset<*>>, images: Map<String, Bitmap>): ArrayList<Asset<*>> {
        val filteredAssets = ArrayList<Asset<*>>()

        assets.forEach { asset ->
            val assetValue = asset.value
            val type = asset.type

            when {
                "image" == type && assetValue is ImageValue -> {
                    if (this.imageValueValidator.isValid(assetValue, images)) {
                        filteredAssets.add(asset)
                    }
                }

                "media" == type && assetValue is MediaValue && assetValue.images != null -> {
                    val image = assetValue.images?.firstOrNull()
                    val contentInfo = assetValue.contentInfo
                    val videoInfo = assetValue.videoContent

                    // Media without other content is kept only when its first image is valid.
                    when {
                        // Content or video info is enough to keep the media asset, whatever its
                        // images are.
                        contentInfo != null || videoInfo != null -> filteredAssets.add(asset)
                        // An empty images list with no content or video info leaves image null, so
                        // the asset is dropped.
                        image != null -> {
                            if (this.imageValueValidator.isValid(image, images)) {
                                filteredAssets.add(asset)
                            }
                        }
                    }
                }

                else -> {
                    // Media assets whose images list is null also land here and are kept, because
                    // they skip the media branch.
                    filteredAssets.add(asset)
                }
            }
        }

        return filteredAssets
    }
}
