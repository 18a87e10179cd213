/*
 * Builds a debug logs report from the SDK and network log collectors when log collection is
 * enabled, or returns null.
 */
package com.yandex.mobile.ads.impl

internal class LogsReportProvider(
    private val sdkLogsCollector: SdkLogsCollector = SdkLogsCollector.getInstance(),
    private val networkLogsCollector: NetworkLogsCollector = NetworkLogsCollector.getInstance(),
) {

    fun buildLogReport(): DebugLogsReport? {
        // The lock lives in the companion, so all instances share it. The enabled check and both
        // collections run as one step with respect to other calls.
        return synchronized(lock) {
            if (LogsCollectionSettings.isEnabled()) {
                // SDK logs are collected before network logs.
                DebugLogsReport(sdkLogsCollector.collectLogs(), networkLogsCollector.collectLogs())
            } else {
                null
            }
        }
    }

    private companion object {
        private val lock = Any()
    }
}
