/*
 * Holds an environment reporter in one public read-only property.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EnvironmentReporter

class EventReporterHolder(
    val eventReporter: EnvironmentReporter,
)
