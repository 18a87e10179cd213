/*
 * Wraps the given tracking manager in a new NoticeTracker on each call.
 */
package com.yandex.mobile.ads.impl

internal object NoticeTrackingFactory {

    @JvmStatic
    fun create(noticeTrackingManager: MrcNoticeTrackingManager): NoticeTracker {
        return NoticeTracker(noticeTrackingManager)
    }
}
