// Stand-in for the maker's analytics SDK (not the real SDK): activation settings.
package io.appmetrica.analytics

/**
 * The location tracking flag is only stored in this stub, while the SDK collects location
 * according to it.
 */
class AppMetricaYandexConfig private constructor(
    val apiKey: String,
    val anrMonitoring: Boolean,
    val crashReporting: Boolean,
    val locationTracking: Boolean,
    val rtmConfig: RtmConfig?,
) {
    class Builder internal constructor(private val apiKey: String) {
        private var anrMonitoring = false
        private var crashReporting = true
        private var locationTracking = true
        private var rtmConfig: RtmConfig? = null

        fun withAnrMonitoring(enabled: Boolean) = apply { anrMonitoring = enabled }
        fun withCrashReporting(enabled: Boolean) = apply { crashReporting = enabled }
        fun withLocationTracking(enabled: Boolean) = apply { locationTracking = enabled }
        fun withRtmConfig(config: RtmConfig) = apply { rtmConfig = config }
        fun build() = AppMetricaYandexConfig(apiKey, anrMonitoring, crashReporting, locationTracking, rtmConfig)
    }

    companion object {
        @JvmStatic
        fun newInternalConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}
