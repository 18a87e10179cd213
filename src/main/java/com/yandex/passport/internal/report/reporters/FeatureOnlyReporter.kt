/*
 * A reporter with no report methods of its own; its only addition is a feature-flag switch that is
 * read on every access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

internal class FeatureOnlyReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled get() = feature.isFeatureOnlyReportingEnabled
}
