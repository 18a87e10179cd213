package app.export

import com.yandex.attachments.base.FileInfo

/**
 * What an export produced: each exported file mapped to its output file, or to null when no
 * output was written for it. Taken out (set to null) once delivered.
 */
class ExportResult {
    @JvmField
    var results: MutableMap<FileInfo, FileInfo?>? = null
}
