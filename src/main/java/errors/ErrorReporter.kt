package errors

import app.metrica.MetricaReporter

/**
 * Hands error reports of a component to the app's analytics.
 */
class ErrorReporter(val reporter: MetricaReporter)
