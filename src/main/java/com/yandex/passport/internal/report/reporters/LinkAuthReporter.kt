/*
 * Adds no events of its own; its enabled state follows the link-auth reporting feature flag, which
 * is read on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

class LinkAuthReporter(
    reporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(reporter) {

    override val isEnabled: Boolean
        get() = feature.isLinkAuthReportingEnabled
}
