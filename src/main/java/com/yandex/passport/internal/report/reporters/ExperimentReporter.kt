/*
 * Adds no events of its own; it only ties BaseReporter's inherited send methods to the
 * experiment-reporting feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

class ExperimentReporter(
    reporter: EventReporter,
    val feature: FeatureFlags
)  : BaseReporter(reporter) {
    override val isEnabled: Boolean get() = feature.isExperimentReportingEnabled
}
