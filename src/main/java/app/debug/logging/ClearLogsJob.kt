/*
 * Clears every log source, then deletes the archives that getLogFiles finds. The first exception
 * stops the remaining steps and is returned as a failed Result.
 */
package app.debug.logging

import app.debug.logging.sources.LogsSource

internal class ClearLogsJob(private val logsManager: LogsManager) {

    suspend fun execute(): Result<Unit> = kotlin.runCatching {
        val sources: List<LogsSource> = logsManager.sources
        for (source in sources) {
            source.clear()
        }
        logsManager.getLogFiles()
            .forEach { it.delete() }
    }
}
