/*
 * Adds nothing but an isEnabled switch that reads the toggle reporting flag each time it is
 * queried.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

internal class ToggleReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled get() = feature.isToggleReportingEnabled
}
