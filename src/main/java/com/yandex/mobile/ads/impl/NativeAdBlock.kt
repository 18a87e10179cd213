package com.yandex.mobile.ads.impl

/** A loaded native ad block: the ad server's native response that the block's ads are built from. */
internal class NativeAdBlock(val nativeAdResponse: NativeAdResponse) {
    /** The block's own tracking data (show notices, text items), which every ad of it shares. */
    val adStructure: NativeAdResponse get() = nativeAdResponse
}

/** One ad of a native response, with its assets, its id and type, its tracking data and its extras. */
class NativeAdAssetsParams(
    var assets: List<Asset<*>>,
    val id: String? = null,
    val showNotices: List<ShowNotice> = emptyList(),
    val textItems: List<String> = emptyList(),
    val type: String? = null,
    val extras: Map<String, String> = emptyMap(),
) {
    /** The shape that [MediatedNativeAdConverter] builds; no file tells what values 4 to 8 are, and they are not kept. */
    constructor(
        type: ResponseNativeType, assets: List<Asset<*>>, id: String?, value4: Any?, value5: Any?, value6: Any?,
        value7: Any?, value8: Any?, showNotices: List<ShowNotice>, textItems: List<String>,
    ) : this(assets, id, showNotices, textItems, type.name.lowercase())
}

/** Maps an ad of the block to the values of its media assets. */
internal class NativeAdBlockMapper {
    fun map(nativeAd: NativeAdAssetsParams): List<MediaValue> = nativeAd.assets.mapNotNull { it.value as? MediaValue }
}
