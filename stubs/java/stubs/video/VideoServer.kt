// Stand-in for the video hosting that the feed's video posts stream from (not the real service): a
// small HTTP server on this machine that makes a DASH manifest for each video id it is asked for.
package stubs.video

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class VideoServer(port: Int = 0) : AutoCloseable {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Every request seen, as "GET path". */
    val log = CopyOnWriteArrayList<String>()

    /** Videos whose stream answers 500, as a failing stream does. */
    val failing = CopyOnWriteArraySet<String>()

    /** How long each video is, in seconds. */
    @Volatile var durationSeconds = 60

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.rawPath
            log += exchange.requestMethod + " " + path
            val id = Regex("/video/([^/]+)/manifest\\.mpd").matchEntire(path)?.groupValues?.get(1)
            val (code, body) = when {
                id == null -> 404 to "no video at $path"
                id in failing -> 500 to "stream $id is down"
                else -> 200 to manifest()
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", if (code == 200) "application/dash+xml" else "text/plain")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun streamUrl(videoId: String) = "http://127.0.0.1:${server.address.port}/video/$videoId/manifest.mpd"

    /** A static presentation of one H.264 video track in two-second segments. */
    private fun manifest() = """
        <?xml version="1.0" encoding="UTF-8"?>
        <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" minBufferTime="PT2S"
             mediaPresentationDuration="PT${durationSeconds}S" profiles="urn:mpeg:dash:profile:isoff-live:2011">
          <Period id="0" start="PT0S">
            <AdaptationSet contentType="video" mimeType="video/mp4" segmentAlignment="true">
              <Representation id="480p" codecs="avc1.64001e" width="480" height="854" frameRate="30" bandwidth="800000">
                <SegmentTemplate timescale="1000" duration="2000" initialization="init-480p.mp4" media="seg-480p-${'$'}Number${'$'}.m4s" startNumber="1"/>
              </Representation>
            </AdaptationSet>
          </Period>
        </MPD>
    """.trimIndent()

    override fun close() = server.stop(0)
}
