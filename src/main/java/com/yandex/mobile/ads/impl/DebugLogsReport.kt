package com.yandex.mobile.ads.impl

/** The SDK's and the network's collected log lines, sent with a debug report. */
internal data class DebugLogsReport(
    val sdkLogs: List<String>,
    val networkLogs: List<String>,
)

/** Whether the SDK collects logs for debug reports; off unless the SDK turns it on. */
internal object LogsCollectionSettings {
    @Volatile
    private var enabled = false

    fun isEnabled(): Boolean = enabled
}

/** The SDK's own log lines, held for a debug report. */
internal class SdkLogsCollector private constructor() {
    private val logs = mutableListOf<String>()

    @Synchronized
    fun collectLogs(): List<String> = logs.toList()

    companion object {
        private val instance = SdkLogsCollector()

        fun getInstance(): SdkLogsCollector = instance
    }
}

/** The network requests' log lines, held for a debug report. */
internal class NetworkLogsCollector private constructor() {
    private val logs = mutableListOf<String>()

    @Synchronized
    fun collectLogs(): List<String> = logs.toList()

    companion object {
        private val instance = NetworkLogsCollector()

        fun getInstance(): NetworkLogsCollector = instance
    }
}
