/*
 * Reports a stash size change event while the error-reporting flag is on.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.SizeParam
import com.yandex.passport.internal.report.StashReport
import com.yandex.passport.internal.report.UidStringParam

class ErrorReporter(
    reporter: EventReporter,
    val feature: FeatureFlags
): BaseReporter(reporter) {
    override val isEnabled: Boolean get() = feature.isErrorReportingEnabled

    fun reportErrorCode(uid: String?, size: Int?) {
        // Both params are always sent: a null uid becomes an empty string and a null size becomes
        // 0, so reportErrorCode(null, null) still emits the event.
        reportVararg(
            StashReport.SizeChanged.INSTANCE,
            UidStringParam(uid ?: ""),
            SizeParam(size ?: 0)
        )
    }
}
