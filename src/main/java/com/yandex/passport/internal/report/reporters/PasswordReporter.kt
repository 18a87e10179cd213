/*
 * Adds no events of its own; it only gates BaseReporter's inherited send methods behind the
 * password-reporting feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

class PasswordReporter(
    reporter: EventReporter,
    val feature: FeatureFlags
) : BaseReporter(reporter) {
    override val isEnabled: Boolean get() = feature.isPasswordReportingEnabled
}
