package app.report.errors

import app.metrica.MetricaReporter

/**
 * Holds the metrica reporter that failed report requests are sent to.
 */
class ReportErrorReporter(val reporter: MetricaReporter)
