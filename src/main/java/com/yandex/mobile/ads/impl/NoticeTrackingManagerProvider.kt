/*
 * Builds an ad view's MrcNoticeTrackingManager, giving one ImpressionTracker both to the manager
 * and to the message handler it is made with.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Looper

/** Makes an ad view's notice manager, which reports its tracking through the view's impression reporter. */
internal class NoticeTrackingManagerProvider {
    fun createNoticeTrackingManager(
        context: Context,
        adConfiguration: AdRequestConfiguration,
        impressionReporter: ImpressionReporter,
        trackingChecker: TrackingChecker,
        viewControllerDescription: String,
        adStructureType: AdStructureType,
    ): MrcNoticeTrackingManager {
        // The tracking events are chosen by adStructureType, and the tracker reports through the
        // given impression reporter.
        val noticeReportController = ImpressionTracker(
            impressionReporter, ImpressionTrackingEventsProvider.getTrackingEvents(adStructureType)
        )
        // The handler is bound to the main looper, so the tracker hears from it on the main
        // thread; the SDK settings are read once, here.
        return MrcNoticeTrackingManager(
            context,
            adConfiguration,
            noticeReportController,
            trackingChecker,
            viewControllerDescription,
            adStructureType,
            MrcNoticeTrackingManager.MessageHandler(Looper.getMainLooper(), noticeReportController),
            UrlTrackingExecutor(context, adConfiguration),
            SdkSettings.Instance.get(),
            TrackingNoticeBuilder(),
        )
    }
}
