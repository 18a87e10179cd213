/*
 * Wraps the MetricaReporter that ConfigLoader uses to report config load failures.
 */
package app.startup2

import app.metrica.MetricaReporter

class ConfigErrorReporter(val reporter: MetricaReporter)
