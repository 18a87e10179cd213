/*
 * Pairs event data with a MetricaReporter and keeps a mutable set of sent ids.
 */
package app.feed

import app.metrica.MetricaReporter
import com.yandex.rhythm.metrica.api.EventData

class FeedEventHolder(
        val eventData: EventData,
        val reporter: MetricaReporter
) {
    private val timestamp = System.currentTimeMillis() / 1000
    val sentIds = mutableSetOf<String>()
}
