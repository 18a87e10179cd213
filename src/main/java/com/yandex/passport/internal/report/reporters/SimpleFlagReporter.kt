/*
 * Base reporter plus one flag-backed isEnabled switch that is evaluated on every read; it defines
 * no events of its own.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

internal class SimpleFlagReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled get() = feature.isSimpleFlagReportingEnabled
}
