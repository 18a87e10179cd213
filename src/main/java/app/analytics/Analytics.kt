package app.analytics

import android.content.Context
import android.net.Uri
import com.yandex.attachments.base.FileInfo
import files.ExportFiles
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IReporter

/**
 * Events of the attachments screens (chooser, viewer, editor), sent to the attachments' own
 * reporter. Callers may also use [reporter] directly.
 */
class Analytics(context: Context) {
    @JvmField
    var reporter: IReporter? = AppMetricaYandex.getReporter(context.applicationContext ?: context, REPORTER_API_KEY)

    /** Runs [block] on the reporter, if there is one. */
    fun report(block: IReporter.() -> Unit) {
        reporter?.block()
    }

    /** The user tapped the drag-down hint of the viewer instead of dragging. */
    fun reportDragSkip(file: FileInfo) {
        reporter?.reportEvent(
            "drag hint skip",
            mapOf(
                "type" to ExportFiles.getFileType(file.mimeType),
                "extension" to ExportFiles.getExtension(file.displayName)
            )
        )
    }

    /** The chooser's done button was pressed with [count] files selected. */
    fun reportDone(count: Int, source: String) {
        reporter?.reportEvent("done", mapOf("count" to count.toString(), "source" to source))
    }

    /** A gallery file of [fileType] was selected or deselected; [count] files are selected now. */
    fun reportSelection(count: Int, source: String, fileType: String, selected: Boolean) {
        reporter?.reportEvent(
            if (selected) "select" else "deselect",
            mapOf("count" to count.toString(), "source" to source, "type" to fileType)
        )
    }

    /** Export of [count] files ended with [status] ("success" or "canceled"). */
    fun reportExport(count: Int, status: String, uris: List<Uri>) {
        reporter?.reportEvent(
            "export",
            mapOf("count" to count.toString(), "status" to status, "uris" to uris.joinToString(",") { it.toString() })
        )
    }

    /**
     * A text sticker was [added] (or dropped) in the editor: its length, line count, colour name,
     * alignment, font size and whether it has a background box.
     */
    fun reportTextSticker(
        added: Boolean,
        length: Int,
        lines: Int,
        color: String,
        alignment: String,
        fontSize: Float,
        background: Boolean,
    ) {
        reporter?.reportEvent(
            if (added) "text sticker added" else "text sticker canceled",
            mapOf(
                "length" to length.toString(),
                "lines" to lines.toString(),
                "color" to color,
                "alignment" to alignment,
                "font_size" to fontSize.toString(),
                "background" to background.toString()
            )
        )
    }

    companion object {
        const val REPORTER_API_KEY = "attachments"
    }
}
