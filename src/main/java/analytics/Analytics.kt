package analytics

/**
 * The app's analytics: events and error reports (app.metrica.MetricaReporter sends them to
 * AppMetrica).
 */
interface Analytics {
    fun reportEvent2(event: MetricaEvent)

    fun reportError2(identifier: String, message: String, error: Throwable?)

    fun reportDetailedError(
        message: String,
        source: String,
        service: String,
        errorLevel: AnalyticsLevel,
        url: String?,
        requestId: String?,
        error: Throwable?,
        additional: Map<String, String>
    )

    enum class AnalyticsLevel { DEBUG, INFO, WARN, ERROR, FATAL }
}

/**
 * Reports an error under [source] (what failed) and [service] (the part of the app); params with a
 * null value are left out.
 */
fun Analytics.report(
    message: String?,
    source: String,
    service: String,
    level: Analytics.AnalyticsLevel,
    url: String? = null,
    requestId: String? = null,
    throwable: Throwable? = null,
    params: Map<String, String?> = emptyMap(),
) {
    val additional = buildMap { params.forEach { (key, value) -> if (value != null) put(key, value) } }
    reportDetailedError(message.orEmpty(), source, service, level, url, requestId, throwable, additional)
}
