package app.debug.logging.sources

import java.io.File

/**
 * The app's log: logging.Logger writes to the system log, which is dumped to [file] for sending and
 * emptied on clear. Only a device has logcat; where it can't be run nothing is dumped, and the
 * missing file is dropped from the archive.
 */
internal class LogcatLogsSource(private val file: File) : LogsSource {
    override suspend fun clear() {
        logcat("-c")
        file.delete()
    }

    override suspend fun cleanUp() {
        file.delete()
    }

    override suspend fun collectLogFiles(): List<File> {
        file.parentFile?.mkdirs()
        logcat("-d", "-f", file.path)
        return listOf(file)
    }

    private fun logcat(vararg args: String) = runCatching { ProcessBuilder("logcat", *args).start().waitFor() }
}
