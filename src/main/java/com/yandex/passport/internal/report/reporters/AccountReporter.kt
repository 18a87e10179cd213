/*
 * Sends an account authentication event through the shared BaseReporter path, gated by the
 * account-reporting feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.NotificationMessageParam
import com.yandex.passport.internal.report.ReportNode
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.AppIdParam

class AccountReporter(
    reporter: EventReporter,
    val feature: FeatureFlags
)  : BaseReporter(reporter) {
    /**
     * This is a getter, so the flag is read on every call and a change takes effect without
     * rebuilding the reporter.
     */
    override val isEnabled: Boolean get() = feature.isAccountReportingEnabled

    fun reportAuth(
        event: ReportNode,
        uid: Uid,
        deviceId: String,
        deviceApplication: String,
        notificationMessage: String?
    ) {
        // All four params are always attached: a null notificationMessage becomes an empty string
        // through orEmpty() instead of dropping the param.
        reportVararg(
            event,
            UidParam(uid),
            DeviceIdParam(deviceId),
            AppIdParam(deviceApplication),
            NotificationMessageParam(notificationMessage.orEmpty())
        )
    }
}
