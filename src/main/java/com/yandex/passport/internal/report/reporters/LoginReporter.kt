/*
 * Adds no events of its own; it only gates BaseReporter's inherited send methods behind the
 * login-reporting feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

class LoginReporter(
    reporter: EventReporter,
    val feature: FeatureFlags
) : BaseReporter(reporter) {
    override val isEnabled: Boolean get() = feature.isLoginReportingEnabled
}
