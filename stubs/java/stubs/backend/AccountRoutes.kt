// Stand-in for the app's backend (not the real server): the signed-in user's profile. The backend
// knows a user by the OAuth token of the login SDK's account that the app's requests carry: it asks
// the sign-in service whose account the token is (login and display name), as the real backend
// does; a token the service does not know becomes a user of its own. A user may run a business
// (FeedState.Business), whose posts are then the user's own.
package stubs.backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The backend's users; one per server. */
class AccountState {
    class User(val id: String, val login: String?) {
        @Volatile var displayName: String? = login

        /** The business this user runs, if any. */
        @Volatile var business: FeedState.Business? = null
    }

    /**
     * The sign-in service's answer to whose account a token is, as (login, display name); null for
     * a token it does not know. Set by the host when it runs the sign-in stand-in.
     */
    @Volatile var tokenOwner: (String) -> Pair<String, String>? = { null }

    private val nextId = AtomicInteger()
    private val byLogin = ConcurrentHashMap<String, User>()
    private val byToken = ConcurrentHashMap<String, User>()

    /** The user of this sign-in account (made on first sight). */
    fun user(login: String): User = byLogin.computeIfAbsent(login.lowercase()) { User("user-" + nextId.incrementAndGet(), login) }

    /** The user that a request's token belongs to. */
    fun userOfToken(token: String): User {
        val owner = tokenOwner(token) ?: return byToken.computeIfAbsent(token) { User("user-" + nextId.incrementAndGet(), null) }
        return user(owner.first).also { it.displayName = owner.second }
    }
}

fun BackendServer.installAccountRoutes(): AccountState {
    val state = AccountState()
    route("GET", "user/profile") { request ->
        val token = request.headers["authorization"]?.removePrefix("OAuth ")?.trim()
            ?.takeIf { it.isNotEmpty() } ?: return@route BackendServer.Response.error(401, "no token")
        val user = state.userOfToken(token)
        BackendServer.Response.json(buildJsonObject {
            put("id", user.id)
            // The businesses the user follows.
            put("subscriptions", feed.businesses.count { it.subscribed })
            put("yandex_login", user.login)
            put("yandex_display_name", user.displayName)
            put("yandex_avatar_url", "http://127.0.0.1:$port/images/avatar-${user.id}.png")
            val business = user.business
            put("profile", business?.let { businessProfileJson(it) } ?: JsonNull)
            if (business != null) {
                put("role", "approved_admin")
                put("business_registration_status", "registered")
            }
        })
    }
    return state
}

/** Makes the user of the sign-in account [login] the admin of the business [publicId] (by default the first), and returns it. */
fun BackendServer.owner(login: String, publicId: String = feed.businesses[0].publicId): FeedState.Business =
    feed.businesses.first { it.publicId == publicId }.also { accounts.user(login).business = it }

/** A business as the backend describes it in a user's profile (BusinessProfileDto). */
internal fun BackendServer.businessProfileJson(business: FeedState.Business): JsonElement = buildJsonObject {
    put("id", business.id)
    put("public_id", business.publicId)
    put("display_name", business.name)
    put("avatar_url", business.avatarUrl ?: "http://127.0.0.1:$port/images/avatar-${business.id}.png")
    put("cover_url", business.coverUrl)
    put("share_link", "http://127.0.0.1:$port/businesses/${business.publicId}")
    put("description", "About ${business.name}")
    put("posts_count", feed.posts.count { it.business === business && !it.deleted })
}
