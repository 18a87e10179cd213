// Stand-in for the app's backend, profile part (not the real server): each user's collections of
// saved posts (the default one and named ones, public or not, with likes and reports), the
// collection feeds, products parsed from a link into posts, the followed businesses, the business
// search and the own business's avatar and cover (the media upload is CreateRoutes').
package stubs.backend

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The users' collections and their reports; one per server. */
class ProfileState {
    class Collection(val id: String, val owner: AccountState.User, var name: String, var isPublic: Boolean, val isDefault: Boolean) {
        /** Post ids, the last saved first. */
        val posts = CopyOnWriteArrayList<String>()
        @Volatile var likes = 0L
        val likedBy = mutableSetOf<String>()
    }

    val collections = CopyOnWriteArrayList<Collection>()

    /** Reports received, as collection id to its report reason code. */
    val reports = CopyOnWriteArrayList<Pair<String, Int>>()

    private val nextId = AtomicInteger()
    fun newId(prefix: String) = prefix + nextId.incrementAndGet()

    fun of(user: AccountState.User): List<Collection> = collections.filter { it.owner === user }

    /** The user's default collection, made on first use, where a post saved with no collection goes. */
    fun defaultOf(user: AccountState.User): Collection = synchronized(this) {
        collections.firstOrNull { it.owner === user && it.isDefault }
            ?: Collection("fav-${user.id}", user, "Saved", isPublic = false, isDefault = true).also { collections += it }
    }
}

fun BackendServer.installProfileRoutes(): ProfileState {
    val state = ProfileState()
    fun imageUrl(name: String) = "http://127.0.0.1:$port/images/$name.png"
    fun ok() = BackendServer.Response(200, "{}")
    fun userOf(request: BackendServer.Request): AccountState.User? =
        request.headers["authorization"]?.removePrefix("OAuth ")?.trim()?.takeIf { it.isNotEmpty() }?.let(accounts::userOfToken)
    fun unauthorized() = BackendServer.Response.error(401, "no token")

    fun collectionJson(c: ProfileState.Collection, viewer: AccountState.User?): JsonObject = buildJsonObject {
        put("id", c.id)
        put("display_name", c.name)
        put("preview_items", buildJsonArray {
            c.posts.mapNotNull(feed::post).take(4).forEach { post ->
                val name = post.images.first()
                add(buildJsonObject {
                    put("type", "image")
                    put("id", name)
                    put("media", buildJsonArray {
                        add(buildJsonObject { put("alias", "grid_360"); put("width", 360); put("height", 480); put("url", imageUrl("$name-360")) })
                    })
                })
            }
        })
        put("number_of_posts", c.posts.count { feed.post(it) != null })
        put("modifiable", !c.isDefault)
        put("default_collection", c.isDefault)
        put("is_public", c.isPublic)
        put("sharing_url", "http://127.0.0.1:$port/collections/${c.id}")
        // The author is named only on another user's collection: the app takes one without it as its own.
        if (c.owner !== viewer) put("author", buildJsonObject {
            put("id", c.owner.id)
            put("display_name", c.owner.displayName ?: c.owner.id)
            put("avatar_url", buildJsonArray {
                add(buildJsonObject { put("alias", "orig"); put("width", 64); put("height", 64); put("url", imageUrl("avatar-${c.owner.id}")) })
            })
        })
        put("status", "published")
        put("is_liked", viewer != null && viewer.id in c.likedBy)
        put("likes", c.likes)
    }

    fun collectionsOf(user: AccountState.User) = BackendServer.Response.json(buildJsonObject {
        state.defaultOf(user)
        put("collections", JsonArray(state.of(user).map { collectionJson(it, user) }))
    })

    /** A collection the user may read: their own, or another's public one. */
    fun readable(id: String, user: AccountState.User?) =
        state.collections.firstOrNull { it.id == id && (it.isPublic || it.owner === user) }

    fun own(id: String, user: AccountState.User) = state.collections.firstOrNull { it.id == id && it.owner === user }

    /** A post counts as saved while any collection holds it. */
    fun markSaved(postId: String) {
        feed.post(postId)?.saved = state.collections.any { postId in it.posts }
    }

    fun save(user: AccountState.User, postId: String, collectionId: String?): BackendServer.Response? {
        feed.post(postId) ?: return BackendServer.Response.error(404, "no post")
        val collection = if (collectionId == null) state.defaultOf(user) else own(collectionId, user)
            ?: return BackendServer.Response.error(404, "no collection")
        collection.posts.remove(postId)
        collection.posts.add(0, postId)
        markSaved(postId)
        return null
    }

    route("GET", "collections") { request -> userOf(request)?.let(::collectionsOf) ?: unauthorized() }
    route("GET", "collections/feed/([^/]+)") { request ->
        val collection = readable(request.groups[0], userOf(request)) ?: return@route BackendServer.Response.error(404, "no collection")
        feed.page(request, collection.posts.mapNotNull(feed::post))
    }
    route("GET", "collections/([^/]+)") { request ->
        val user = userOf(request)
        val collection = readable(request.groups[0], user) ?: return@route BackendServer.Response.error(404, "no collection")
        BackendServer.Response.json(buildJsonObject { put("collections", JsonArray(listOf(collectionJson(collection, user)))) })
    }
    // A new collection with its first post.
    route("POST", "collections") { request ->
        val user = userOf(request) ?: return@route unauthorized()
        val body = request.json().jsonObject
        val name = body["display_name"]?.jsonPrimitive?.content?.trim().orEmpty()
        if (name.isEmpty()) return@route BackendServer.Response.error(400, "empty display_name")
        val postId = body["post_id"]?.jsonPrimitive?.content ?: return@route BackendServer.Response.error(400, "no post_id")
        val collection = ProfileState.Collection(state.newId("c"), user, name, body["is_public"]?.jsonPrimitive?.boolean ?: false, isDefault = false)
        state.collections += collection
        save(user, postId, collection.id) ?: collectionsOf(user)
    }
    route("PUT", "collections/([^/]+)") { request ->
        val user = userOf(request) ?: return@route unauthorized()
        val collection = own(request.groups[0], user)?.takeIf { !it.isDefault } ?: return@route BackendServer.Response.error(404, "no collection")
        val body = request.json().jsonObject
        val name = body["display_name"]?.jsonPrimitive?.content?.trim().orEmpty()
        if (name.isEmpty()) return@route BackendServer.Response.error(400, "empty display_name")
        collection.name = name
        body["is_public"]?.jsonPrimitive?.boolean?.let { collection.isPublic = it }
        collectionsOf(user)
    }
    route("DELETE", "collections/([^/]+)") { request ->
        val user = userOf(request) ?: return@route unauthorized()
        val collection = own(request.groups[0], user)?.takeIf { !it.isDefault } ?: return@route BackendServer.Response.error(404, "no collection")
        state.collections.remove(collection)
        collection.posts.forEach(::markSaved)
        collectionsOf(user)
    }
    route("POST", "collections/([^/]+)/reaction") { request ->
        val user = userOf(request) ?: return@route unauthorized()
        val collection = readable(request.groups[0], user) ?: return@route BackendServer.Response.error(404, "no collection")
        val reaction = request.json().jsonObject["reaction_state"]?.jsonPrimitive?.content
            ?: return@route BackendServer.Response.error(400, "no reaction_state")
        synchronized(collection) {
            val liked = user.id in collection.likedBy
            if (reaction == "like" && !liked) { collection.likedBy += user.id; collection.likes++ }
            if (reaction != "like" && liked) { collection.likedBy -= user.id; collection.likes-- }
        }
        ok()
    }
    route("POST", "collections/([^/]+)/report") { request ->
        readable(request.groups[0], userOf(request)) ?: return@route BackendServer.Response.error(404, "no collection")
        val reason = request.query["report_reason"]?.toIntOrNull() ?: return@route BackendServer.Response.error(400, "no report_reason")
        state.reports += request.groups[0] to reason
        ok()
    }
    // Saving a post: to the named collection, else to the default one.
    route("POST", "favourites") { request ->
        val user = userOf(request) ?: return@route unauthorized()
        val body = request.json().jsonObject
        val postId = body["post_id"]?.jsonPrimitive?.content ?: return@route BackendServer.Response.error(400, "no post_id")
        save(user, postId, body["collection_id"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content) ?: collectionsOf(user)
    }
    fun unsave(request: BackendServer.Request, postId: String?): BackendServer.Response {
        val user = userOf(request) ?: return unauthorized()
        postId ?: return BackendServer.Response.error(400, "no post_id")
        val collectionId = request.query["collection_id"]
        state.of(user).filter { collectionId == null || it.id == collectionId }.forEach { it.posts.remove(postId) }
        markSaved(postId)
        return collectionsOf(user)
    }
    route("DELETE", "favourites/([^/]+)") { request -> unsave(request, request.groups[0]) }
    route("DELETE", "favourites") { request -> unsave(request, request.json().jsonObject["post_id"]?.jsonPrimitive?.content) }

    // A product page's link made into a post of its own (kept apart from the feed until saved).
    val parsed = java.util.concurrent.ConcurrentHashMap<String, String>()
    route("POST", "posts/parse_product") { request ->
        val url = request.json().jsonObject["url"]?.jsonPrimitive?.content?.trim().orEmpty()
        if (!url.startsWith("http://") && !url.startsWith("https://")) return@route BackendServer.Response.error(422, "not a product link")
        val id = state.newId("product-")
        parsed[id] = url
        BackendServer.Response.json(buildJsonObject {
            put("post", buildJsonObject {
                put("id", id)
                put("content", buildJsonArray {
                    add(buildJsonObject {
                        put("type", "image")
                        put("id", "$id-0")
                        put("media", buildJsonArray { add(buildJsonObject { put("alias", "orig"); put("width", 1080); put("height", 1440); put("url", imageUrl("$id-0-1080")) }) })
                    })
                })
                put("text", url)
            })
        })
    }
    route("POST", "posts/save_product") { request ->
        val user = userOf(request) ?: return@route unauthorized()
        val body = request.json().jsonObject
        val id = body["post_id"]?.jsonPrimitive?.content ?: return@route BackendServer.Response.error(400, "no post_id")
        val url = parsed.remove(id) ?: return@route BackendServer.Response.error(404, "no parsed product")
        val owner = feed.businesses.first()
        val post = FeedState.Post(id, owner, url, "2026-12-15T12:00:00Z", listOf("$id-0"), likes = 0)
        synchronized(feed) { feed.posts += post }
        feed.hidden += id
        save(user, id, body["collection_id"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content)?.let { return@route it }
        BackendServer.Response.json(buildJsonObject {
            put("post", feed.postJson(post))
            put("collections", JsonArray(state.of(user).map { collectionJson(it, user) }))
        })
    }

    fun businessJson(b: FeedState.Business) = buildJsonObject {
        put("id", b.id)
        put("public_id", b.publicId)
        put("display_name", b.name)
        put("avatar_url", b.avatarUrl ?: imageUrl("avatar-${b.id}"))
        put("subscribed", b.subscribed)
        put("site_url", JsonNull)
        put("short_site", JsonNull)
    }
    route("GET", "user/subscriptions") { request ->
        userOf(request) ?: return@route unauthorized()
        val followed = feed.businesses.filter { it.subscribed }
        val from = request.query["next"]?.toIntOrNull() ?: 0
        val end = from + feed.subscriptionsPageSize
        BackendServer.Response.json(buildJsonObject {
            put("businesses", JsonArray(followed.drop(from).take(feed.subscriptionsPageSize).map(::businessJson)))
            put("next", if (end < followed.size) JsonPrimitive(end.toString()) else JsonNull)
        })
    }
    // Business search: names or public ids that hold the query.
    route("GET", "business") { request ->
        val query = request.query["query"].orEmpty().trim()
        val limit = request.query["limit"]?.toIntOrNull() ?: 20
        val found = feed.businesses.filter { query.isNotEmpty() && (it.name.contains(query, true) || it.publicId.contains(query, true)) }
        BackendServer.Response.json(buildJsonObject { put("businesses", JsonArray(found.take(limit).map(::businessJson))) })
    }

    // The own business's avatar and cover; only its admin may change them.
    route("PATCH", "business/([^/]+)") { request ->
        val user = userOf(request) ?: return@route unauthorized()
        val business = user.business?.takeIf { it.id == request.groups[0] } ?: return@route BackendServer.Response.error(403, "not your business")
        val body = request.json().jsonObject
        body["avatar_url"]?.takeIf { it !is JsonNull }?.let { business.avatarUrl = it.jsonPrimitive.content }
        body["cover_url"]?.takeIf { it !is JsonNull }?.let { business.coverUrl = it.jsonPrimitive.content }
        ok()
    }
    return state
}

