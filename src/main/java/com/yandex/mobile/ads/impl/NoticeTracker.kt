package com.yandex.mobile.ads.impl

import com.monetization.ads.base.impression.ForceImpressionTrackingListener

/** When the ad's impression is forced (a click), tracks the manager's pending notices at once. */
internal class NoticeTracker(
    private val noticeTrackingManager: MrcNoticeTrackingManager,
) : ForceImpressionTrackingListener {
    override fun onImpression() {
        noticeTrackingManager.trackNotices()
    }
}
