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
        // A non-positive length writes nothing, so an unknown (-1) or zero size sends an empty
        // body without opening the stream.
        if (contentLength <= 0) return

        // A null stream from the resolver also leaves the body empty; the stream is closed after
        // exactly contentLength bytes are copied.
        contentResolver.openInputStream(uri)?.use { inputStream ->
            sink.write(inputStream.source(), contentLength)
        }
    }
}
