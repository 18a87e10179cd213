/*
 * Builds and shares a fresh log archive. Old archives are cleaned up first, then the sources'
 * files that still exist are zipped, and the archive is passed to shareFile as an email-type
 * share.
 */
package app.debug.logging

import android.content.Context
import app.debug.logging.sources.LogsSource
import app.utils.shareFile
import java.io.File

internal class SendLogsJob(private val logsManager: LogsManager) {

    suspend fun execute(): Result<Unit> = kotlin.runCatching {
        logsManager.cleanUpLogs()
        val logFiles: MutableList<File> = ArrayList()
        val sources: List<LogsSource> = logsManager.sources
        for (source in sources) {
            logFiles.addAll(source.collectLogFiles())
        }
        val existingFiles = logFiles.filter { it.exists() }
        // Archive of the existing log files
        val archiveFile: File = logsManager.archive(existingFiles)
        val context: Context = logsManager.context
        // A false result from shareFile becomes a failed Result through this
        // IllegalStateException.
        if (!shareFile(context, archiveFile, "vnd.android.cursor.dir/email", null)) {
            error("Error during share screen opening")
        }
    }
}
