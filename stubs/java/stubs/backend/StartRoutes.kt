// Stand-in for the app's backend (not the real server): the endpoints of the start path, the app
// config (`GET app/config`) and the user's feed categories (`GET`/`POST user/categories`), kept in
// this server's memory.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** State behind the start endpoints: the config handed to every app and the categories catalogue. */
class StartState(baseUrl: String) {
    /**
     * Feature flags by name, as strings (the app parses them). Business profiles and post creation
     * are on; the app shows them to an account that runs a business (see AccountRoutes).
     */
    val flags = LinkedHashMap<String, String>(mapOf("admin_available" to "true"))
    /** Test buckets, `;`-separated. */
    @Volatile var testBuckets: String = ""
    /** `settings` of the config; `base_url` points the app back at this server. */
    val settings = LinkedHashMap<String, Any?>(
        mapOf(
            "base_url" to baseUrl,
            "web_base_url" to baseUrl.removeSuffix("v1/"),
            "reset_session_timeout_sec" to 600L,
            "notification_request_period_day" to 7,
            "max_notification_request_count" to 3,
        ),
    )
    /** The catalogue the welcome onboarding offers: id to display name. */
    val categories = LinkedHashMap<Int, String>(
        mapOf(1 to "Fashion", 2 to "Home", 3 to "Beauty", 4 to "Kids", 5 to "Sport", 6 to "Food", 7 to "Electronics"),
    )
    /** The config's `update` (status `available` or `required`, title, description, button texts, new_version_url); none if null. */
    @Volatile var update: Map<String, String>? = null
    /** Chosen category ids by user (the Authorization header, or "anonymous"). */
    val chosen = HashMap<String, List<Int>>()

    fun config(): JsonObject = JsonObject(
        mapOf(
            "features" to JsonObject(
                mapOf(
                    "flags" to JsonObject(flags.mapValues { JsonPrimitive(it.value) }),
                    "test_buckets" to JsonPrimitive(testBuckets),
                ),
            ),
            "settings" to JsonObject(settings.mapValues { primitive(it.value) }),
        ) + listOfNotNull(update?.let { "update" to JsonObject(it.mapValues { e -> JsonPrimitive(e.value) }) }),
    )

    private fun primitive(value: Any?): JsonPrimitive = when (value) {
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        null -> kotlinx.serialization.json.JsonNull
        else -> JsonPrimitive(value.toString())
    }
}

private val startStates = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BackendServer, StartState>())

/** The start endpoints' state of this server. */
val BackendServer.startState: StartState get() = startStates.getValue(this)

fun BackendServer.installStartRoutes() {
    val state = StartState(baseUrl)
    startStates[this] = state
    route("GET", "app/config") { BackendServer.Response.json(synchronized(state) { state.config() }) }
    route("GET", "user/categories") {
        val list = synchronized(state) {
            state.categories.map { (id, name) ->
                JsonObject(mapOf("id" to JsonPrimitive(id), "display_name" to JsonPrimitive(name)))
            }
        }
        BackendServer.Response.json(JsonObject(mapOf("categories" to JsonArray(list))))
    }
    route("POST", "user/categories") { request ->
        val ids = request.json().jsonObject["categories"]?.jsonArray?.map { it.jsonPrimitive.int }
            ?: return@route BackendServer.Response.error(400, "categories missing")
        synchronized(state) {
            val unknown = ids.filter { it !in state.categories }
            if (unknown.isNotEmpty()) return@route BackendServer.Response.error(400, "unknown categories $unknown")
            state.chosen[request.headers["authorization"] ?: "anonymous"] = ids.distinct()
        }
        BackendServer.Response(200, "{}")
    }
}
