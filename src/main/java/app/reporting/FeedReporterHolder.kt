/*
 * Holds one MetricaReporter in a wrapper type and adds no behavior.
 */
package app.reporting

import app.metrica.MetricaReporter

class FeedReporterHolder(
    val reporter: MetricaReporter
)
