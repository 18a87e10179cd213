package com.yandex.mobile.ads.impl

/**
 * One show notice of an ad response: [url] is sent once at least [visibilityPercent] of the ad part of
 * [type] has been seen for [delay] ms.
 */
class ShowNotice(
    val url: String,
    val delay: Long,
    val visibilityPercent: Int,
    val type: ShowNoticeType,
)

/** Makes the notices to track from an ad's show notices, one for each. */
internal class TrackingNoticeBuilder {
    fun buildNotices(adStructureType: AdStructureType, showNotices: List<ShowNotice>): List<TrackingNotice> =
        showNotices.map { TrackingNotice(it.type, it.url, it.delay, it.visibilityPercent) }
}
