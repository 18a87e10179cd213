/*
 * Reports one BadgesClickAccount event per call, tagged with the account uid and the ids of its
 * badges.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.report.BadgeIdsParam
import com.yandex.passport.internal.report.BadgesEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.UidStringParam

internal class BadgesReporter(eventReporter: EventReporter) : BaseReporter(eventReporter) {

    fun reportBadges(uid: Long, badges: List<BadgeInfo>) {
        // The uid is sent as its decimal string, and the badges are reduced to their ids in list
        // order; an empty list still sends the event.
        reportVararg(
            BadgesEvent.BadgesClickAccount.event,
            UidStringParam(uid.toString()),
            BadgeIdsParam(badges.map { it.id })
        )
    }
}
