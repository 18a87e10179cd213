/*
 * Creates the analytics reporter on the first getReporter call and returns that same instance on
 * every later call. Kotlin's lazy is synchronized by default.
 */
package metrica

import android.app.Application
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IReporterYandex

class MetricaReporterHolder(
    private val application: Application,
) {

    private val reporter = lazy { createReporter() }

    fun getReporter(): IReporterYandex = reporter.value

    private fun createReporter(): IReporterYandex {
        return AppMetricaYandex.getReporter(application, "YOUR_API_KEY")
    }
}
