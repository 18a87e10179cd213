package com.yandex.mobile.ads.impl

/** The SDK's and the network's collected log lines, sent with a debug report. */
internal data class DebugLogsReport(
    val sdkLogs: List<String>,
    val networkLogs: List<String>,
)

/** Whether the SDK collects logs for debug reports; no file in the tree turns it on. */
internal object LogsCollectionSettings {
    fun isEnabled(): Boolean = false
}

/** Log lines held for a debug report; no file in the tree adds any. */
internal abstract class HeldLogsCollector {
    private val logs = mutableListOf<String>()

    @Synchronized
    fun collectLogs(): List<String> = logs.toList()
}

/** The SDK's own log lines. */
internal class SdkLogsCollector private constructor() : HeldLogsCollector() {
    companion object {
        private val instance = SdkLogsCollector()

        fun getInstance(): SdkLogsCollector = instance
    }
}

/** The network requests' log lines. */
internal class NetworkLogsCollector private constructor() : HeldLogsCollector() {
    companion object {
        private val instance = NetworkLogsCollector()

        fun getInstance(): NetworkLogsCollector = instance
    }
}
