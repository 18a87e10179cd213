/*
 * Deep link handler that decides from the whole path and query parameters whether a link matches.
 */
package app.deeplink2

import com.yandex.rhythm.metrica.api.EventData

abstract class MetricaEventFilter : DeeplinkHandler {
    abstract fun accepts(path: List<String>, queryParams: QueryParams, attributeSink: EventData.AttributeSink): Boolean
}
