/*
 * Turns a received announcement into a single AnnouncementReceived event whose parameter list
 * depends on which optional fields the announcement carries.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.core.announcing.Announcement
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ActionParam
import com.yandex.passport.internal.report.AnnouncementEvent
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.SenderParam
import com.yandex.passport.internal.report.SpeedParam

internal class AnnouncementReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled get() = feature.isAnnouncementReportingEnabled

    fun reportAnnouncement(announcement: Announcement) {
        // Action always comes first, then sender, device id and reason in that order, each only
        // when non-null, and speed always last; an announcement with only a reason yields action,
        // reason, speed.
        val params = arrayListOf<ReportParam>(ActionParam(announcement.action)).apply {
            announcement.sender?.let { add(SenderParam(it)) }
            announcement.deviceId?.let { add(DeviceIdParam(it)) }
            announcement.reason?.let { add(ReasonParam(it)) }
            add(SpeedParam(announcement.speed))
        }

        // The list form is used because the parameter count varies, from two (action and speed) up
        // to five.
        reportList(
            AnnouncementEvent.AnnouncementReceived.event,
            params
        )
    }
}
