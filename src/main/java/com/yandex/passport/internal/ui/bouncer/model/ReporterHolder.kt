/*
 * Wraps a single FeatureOnlyReporter, with no other state or behaviour.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.report.reporters.FeatureOnlyReporter

internal class ReporterHolder(
    internal val reporter: FeatureOnlyReporter,
) {

}
