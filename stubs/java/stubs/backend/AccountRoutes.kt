// Stand-in for the app's backend (not the real server): the signed-in user's profile. The backend
// knows a user by the OAuth token of the login SDK's account that the app's requests carry; each
// new token seen becomes a user of its own.
package stubs.backend

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun BackendServer.installAccountRoutes() {
    val users = ConcurrentHashMap<String, String>()
    route("GET", "user/profile") { request ->
        val token = request.headers["authorization"]?.removePrefix("OAuth ")?.trim()
            ?.takeIf { it.isNotEmpty() } ?: return@route BackendServer.Response.error(401, "no token")
        val id = users.computeIfAbsent(token) { "user-" + (users.size + 1) }
        BackendServer.Response.json(JsonObject(mapOf("id" to JsonPrimitive(id), "subscriptions" to JsonPrimitive(0))))
    }
}
