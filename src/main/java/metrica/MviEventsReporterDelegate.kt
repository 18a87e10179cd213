/*
 * Implements MviReporter by forwarding every call to the SDK's MVI events reporter.
 */
package metrica

import app.metrics.MviReporter
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.MviEventsReporter

class MviEventsReporterDelegate : MviReporter, MviEventsReporter by AppMetricaYandex.getMviEventsReporter()
