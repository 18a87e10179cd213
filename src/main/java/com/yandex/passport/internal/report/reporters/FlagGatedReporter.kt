/*
 * Adds only a flag-driven isEnabled switch to the base reporter, and reads the flag again on every
 * access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

internal class FlagGatedReporter(
    private val eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean get() = feature.isFlagGatedReportingEnabled
}
