/*
 * Converts an ad delivered through mediation into the SDK's own ad response shape. The mediated
 * assets and the already loaded bitmaps go through NativeAdAssetsConverter. The result is then
 * wrapped as the only asset set of a NativeAdResponse inside an AdResponse.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Bitmap
import com.monetization.ads.mediation.nativeads.MediatedNativeAd

class MediatedNativeAdConverter(
    context: Context,
    private val nativeAdAssetsConverter: NativeAdAssetsConverter,
) {

    /**
     * Convenience constructor that builds the assets converter from the same context.
     */
    constructor(context: Context) : this(context, NativeAdAssetsConverter(context))

    fun convert(
        mediatedNativeAd: MediatedNativeAd,
        imageValues: Map<String, Bitmap>,
        responseNativeType: ResponseNativeType
    ) : AdResponse<NativeAdResponse> {
        val nativeAssets = nativeAdAssetsConverter.convert(
            mediatedNativeAdAssets = mediatedNativeAd.mediatedNativeAdAssets,
            imageValues = imageValues)
        // The native type and converted assets are the only real inputs. Every other slot is
        // filled with null or an empty list.
        val assetsParams = NativeAdAssetsParams(
            responseNativeType,
            nativeAssets,
            null,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            emptyList()
        )
        // The response holds exactly one asset set, and its remaining collections start empty,
        // with a fresh mutable map.
        val nativeAdResponse = NativeAdResponse(
            setOf(assetsParams),
            emptyList(),
            emptyList(),
            null,
            HashMap(),
            emptyList(),
            emptyList(),
            null,
            null,
            null
        )
        return AdResponse.Builder<NativeAdResponse>()
            .setNativeAdResponse(nativeAdResponse)
            .build()
    }

}
