/*
 * Reports a free-form message as a credential manager failure, with the text carried as the error
 * parameter.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.CredentialManagerReport
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.EventReporter

internal class MessageReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled get() = feature.isMessageReportingEnabled

    /**
     * The message goes into the error parameter as given, with no trimming or length check here.
     */
    fun reportMessage(message: String) {
        reportVararg(
            CredentialManagerReport.Failed.INSTANCE,
            ErrorParam(message),
        )
    }
}
