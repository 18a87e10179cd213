// Stand-in for the app's backend (not the real server): a small HTTP server on this machine that
// keeps its own state in memory and answers the endpoints that the app calls. Each part of the app
// adds its endpoints in a file of its own (installXxxRoutes) and one line in `init` below.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class BackendServer(port: Int = 0) : AutoCloseable {

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
        val groups: List<String>,
        /** The body as it came, for a binary part that the text [body] can't keep. */
        val bytes: ByteArray = body.toByteArray(),
    ) {
        fun json(): JsonElement = Json.parseToJsonElement(body.ifEmpty { "{}" })
    }

    class Response(val code: Int, val bytes: ByteArray, val contentType: String = "application/json") {
        constructor(code: Int, body: String) : this(code, body.toByteArray())

        companion object {
            fun json(element: JsonElement, code: Int = 200) = Response(code, element.toString())
            fun error(code: Int, message: String) = Response(code, kotlinx.serialization.json.JsonObject(mapOf("error" to kotlinx.serialization.json.JsonPrimitive(message))).toString())
        }
    }

    private class Route(val method: String, val path: Regex, val handler: (Request) -> Response)

    private val routes = CopyOnWriteArrayList<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Every request seen, as "METHOD path?query", for tests and the start command's log. */
    val log = CopyOnWriteArrayList<String>()

    /** Every request seen, as its [log] line and its body (a binary one by its size), for the start command's log. */
    val requests = CopyOnWriteArrayList<Pair<String, String>>()

    /** The last Authorization header seen, so a run can tell that requests carry the token. */
    @Volatile var lastAuthorization: String? = null

    init {
        server.createContext("/") { handle(it) }
        server.start()
        installStartRoutes()
    }

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/v1/"

    val feed: FeedState = installFeedRoutes()

    /** The users, known by the sign-in accounts that the app's tokens belong to. */
    val accounts: AccountState = installAccountRoutes()

    /** Uploaded media, created posts and drafts, products. */
    val create: CreateState = installCreateRoutes(feed)
    /** The users' collections (and the routes of the profile part). */
    val profile: ProfileState = installProfileRoutes()

    /** Adds an endpoint; [path] is a regular expression over the path after /v1/, groups go to the handler. */
    fun route(method: String, path: String, handler: (Request) -> Response) {
        routes += Route(method, Regex(path), handler)
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.rawPath.removePrefix("/v1/").removePrefix("/")
        val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        headers["authorization"]?.let { lastAuthorization = it }
        val line = exchange.requestMethod + " " + path + (uri.rawQuery?.let { "?$it" } ?: "")
        log += line
        val raw = exchange.requestBody.readBytes()
        val body = raw.toString(Charsets.UTF_8)
        val type = headers["content-type"].orEmpty()
        requests += line to if (raw.isEmpty() || "json" in type || "text" in type || "urlencoded" in type) body else "(${raw.size} bytes of $type)"
        val response = try {
            routes.firstNotNullOfOrNull { r ->
                if (r.method != exchange.requestMethod) null
                else r.path.matchEntire(path)?.let { m ->
                    r.handler(Request(exchange.requestMethod, path, query, headers, body, m.groupValues.drop(1), raw))
                }
            } ?: Response.error(404, "no endpoint $path")
        } catch (e: Exception) {
            Response.error(500, e.toString())
        }
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun decode(s: String) = java.net.URLDecoder.decode(s, "UTF-8")

    override fun close() = server.stop(0)
}
