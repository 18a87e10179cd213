/*
 * Owns the logs folder in the app cache and the list of log sources. clearLogs and sendLogs run
 * ClearLogsJob and SendLogsJob on the IO dispatcher, and those jobs read back sources,
 * getLogFiles, archive and context. cleanUpLogs only logs its own failures and does not return
 * them.
 */
package app.debug.logging

import android.content.Context
import app.debug.logging.sources.LogcatLogsSource
import app.debug.logging.sources.LogsSource
import logging.Logger as Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LogsManager(internal val context: Context) {

    /** The archives (logs_*.zip) and the sources' files, in the cache (shared through the file provider). */
    private val logsDir = File(context.cacheDir, "logs")

    /** logging.Logger writes to the system log, so that is the one source. */
    internal val sources: List<LogsSource> = listOf(LogcatLogsSource(File(logsDir, "logcat.txt")))

    /**
     * listFiles returns null when the folder does not exist yet, so before the first archive
     * callers get an empty array.
     */
    fun getLogFiles(): Array<File> = logsDir.listFiles(LogsFileFilter()) ?: emptyArray()

    /** Zips [files] into a new logs_<time>.zip. */
    internal fun archive(files: List<File>): File {
        logsDir.mkdirs()
        val archive = File(logsDir, "logs_${System.currentTimeMillis()}.zip")
        ZipOutputStream(archive.outputStream()).use { zip ->
            for (file in files) {
                // Each entry is named by file name alone, so two input files with the same name
                // make putNextEntry throw.
                zip.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return archive
    }

    suspend fun clearLogs(): Result<Unit> = withContext(Dispatchers.IO) { ClearLogsJob(this@LogsManager).execute() }

    /**
     * Runs in the caller's context and calls cleanUp, not clear, on each source. Because failures
     * are only logged, SendLogsJob continues even when this step fails.
     */
    suspend fun cleanUpLogs() {
        runCatching {
            val sources: List<LogsSource> = this.sources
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

    suspend fun sendLogs(): Result<Unit> = withContext(Dispatchers.IO) { SendLogsJob(this@LogsManager).execute() }

    companion object {
        private const val TAG = "LogsManager"
    }
}
