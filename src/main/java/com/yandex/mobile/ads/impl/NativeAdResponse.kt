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
)
