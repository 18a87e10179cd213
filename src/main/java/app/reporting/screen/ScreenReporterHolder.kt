/*
 * Holds one MetricaReporter in a wrapper type and adds no behavior.
 */
package app.reporting.screen

import app.metrica.MetricaReporter

class ScreenReporterHolder(val reporter: MetricaReporter)
