package app.debug.logging.sources

import java.io.File

/** One source of the app's logs, which the debug panel's logs jobs send or clear. */
interface LogsSource {
    suspend fun clear()

    /** Removes what an earlier collection left behind. */
    suspend fun cleanUp()

    suspend fun collectLogFiles(): List<File>
}
