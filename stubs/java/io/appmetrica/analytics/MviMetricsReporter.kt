// Stand-in for the maker's analytics SDK (not the real SDK).
package io.appmetrica.analytics

interface MviMetricsReporter {
    enum class StartupType { COLD, WARM, HOT }
}
