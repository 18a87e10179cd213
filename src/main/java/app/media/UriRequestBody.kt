package app.media

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * Пишет содержимое [uri] в запрос потоком, не загружая файл целиком в память.
 */
class UriRequestBody(
    private val contentType: MediaType?,
    private val contentLength: Long,
    private val contentResolver: ContentResolver,
    private val uri: Uri,
) : RequestBody() {

    override fun contentLength(): Long = contentLength

    override fun contentType(): MediaType? = contentType

    override fun writeTo(sink: BufferedSink) {
        // A zero length writes nothing, so an empty body is sent without opening the stream.
        if (contentLength == 0L) return

        // A null stream from the resolver also leaves the body empty; the stream is closed after
        // exactly contentLength bytes are copied, or all of it when the length is unknown (-1).
        contentResolver.openInputStream(uri)?.use { inputStream ->
            if (contentLength > 0) sink.write(inputStream.source(), contentLength) else sink.writeAll(inputStream.source())
        }
    }
}
