/*
 * Reports an autologin failure, pairing the auto-login mode with the throwable that was raised.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.AutoLoginMode
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AutologinEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ModeEvent
import com.yandex.passport.internal.report.ThrowableParam

internal class ModeErrorReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled get() = feature.isModeErrorReportingEnabled

    /**
     * The mode is wrapped as a ModeEvent and the throwable as a ThrowableParam, so each call sends
     * the AutologinError event with exactly these two values.
     */
    fun reportModeError(mode: AutoLoginMode, throwable: Throwable) {
        reportVararg(
            AutologinEvent.AutologinError.event,
            ModeEvent(mode),
            ThrowableParam(throwable),
        )
    }
}
