package app.debug.logging

import app.debug.logging.sources.LogsSource
import logging.Logger as Log
import kotlinx.coroutines.withContext
import java.io.File

class LogsManager {

    fun getLogFiles(): Array<File> = TODO()

    suspend fun clearLogs(): Result<Unit> = withContext(TODO()) { ClearLogsJob(this@LogsManager).execute() }

    /**
     * Failures here are swallowed and logged only in profile mode, so a caller such as SendLogsJob
     * keeps going.
     */
    suspend fun cleanUpLogs() {
        runCatching {
            val sources: List<LogsSource> = TODO()
            for (source in sources) {
                source.cleanUp()
            }
            for (file in getLogFiles()) {
                if (file.exists()) {
                    file.delete()
                }
            }
        }.onFailure { if (Log.isEnabled()) Log.d(TAG, it.message ?: "") }
    }

    /**
     * Sending runs on the given dispatcher and reports errors as a Result instead of throwing.
     */
    suspend fun sendLogs(): Result<Unit> = withContext(TODO()) { SendLogsJob(this@LogsManager).execute() }

    companion object {
        private const val TAG = "LogsManager"
    }
}
