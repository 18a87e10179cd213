/*
 * Wraps the metrics reporter used by the loader's analytics reports.
 */
package app.loader.impl

import app.metrica.MetricaReporter

class ReporterHolder (val reporter: MetricaReporter)
