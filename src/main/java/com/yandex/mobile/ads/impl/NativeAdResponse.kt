package com.yandex.mobile.ads.impl

/**
 * The ad server's native ad response, converted from the raw response: the ads that it holds, and the report data
 * that it carries (its "status", a [ReportData.Status], when the response tells one), and the show notices and
 * text items that all its ads share.
 */
class NativeAdResponse(
    val items: List<NativeAdAssetsParams>,
    val reportData: Map<String, Any> = emptyMap(),
    val showNotices: List<ShowNotice> = emptyList(),
    val textItems: List<String> = emptyList(),
) {
    /** The shape that [MediatedNativeAdConverter] builds; no file tells what values 2 to 4 and 8 to 10 are, and they are not kept. */
    constructor(
        items: Set<NativeAdAssetsParams>, value2: List<Any?>, value3: List<Any?>, value4: Any?, reportData: Map<String, Any>,
        showNotices: List<ShowNotice>, textItems: List<String>, value8: Any?, value9: Any?, value10: Any?,
    ) : this(items.toList(), reportData, showNotices, textItems)
}
