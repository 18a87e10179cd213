/*
 * Accepts only names that start with logs_ and end with .zip, which is the naming
 * LogsManager.archive uses.
 */
package app.debug.logging

import java.io.File
import java.io.FilenameFilter

internal class LogsFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean {
        return name!!.startsWith(LOGS_FILE_PREFIX) and name.endsWith(IMAGE_EXTENSION)
    }

    private companion object {
        const val LOGS_FILE_PREFIX = "logs_"
        const val IMAGE_EXTENSION = ".zip"
    }
}
