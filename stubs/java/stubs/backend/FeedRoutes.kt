// Stand-in for the app's backend, feed part (not the real server): posts of a few businesses kept in
// memory, pages by next/amount, single posts, reactions, subscriptions, deletes, reports, hides and
// user actions, and the pictures the posts point at (small generated PNGs).
package stubs.backend

import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The feed's state; one per server. */
class FeedState {
    class Business(val id: String, val publicId: String, val name: String, var subscribed: Boolean = false) {
        /** Set when the business's admin changes them (PATCH business/{id}). */
        @Volatile var avatarUrl: String? = null
        @Volatile var coverUrl: String? = null
    }

    class Post(
        val id: String,
        val business: Business,
        val text: String,
        val createdAt: String,
        val images: List<String>,
        var likes: Long,
        var reaction: String = "none",
        var saved: Boolean = false,
        var deleted: Boolean = false,
        /** Products shown in the post's products sheet, each with its shop page. */
        val products: List<Product> = emptyList(),
        /** When set, the post shows this video stream (a video stand-in's URL) instead of its pictures. */
        @Volatile var videoUrl: String? = null,
        /** The post's state for its business: "published", or "moderation", "declined", "limited". */
        @Volatile var status: String = "published",
    )

    class Product(val id: String, val title: String, val price: Int, val url: String)

    val businesses = (1..4).map { Business("b$it", "shop$it", "Shop $it") }
    val posts = (1..40).map { n ->
        Post(
            id = "p$n",
            business = businesses[n % businesses.size],
            text = "Post $n",
            createdAt = "2026-12-%02dT10:%02d:00Z".format(1 + n % 28, n % 60),
            images = List(1 + n % 3) { "p$n-$it" },
            likes = (n * 7 % 50).toLong(),
            // Every fifth post sells two products.
            products = if (n % 5 == 0) List(2) { Product("p$n-item$it", "Item $it of post $n", 100 * (it + 1), "https://shop.example/p$n/item$it") } else emptyList(),
        )
    }.toMutableList()

    /** Posts that a HIDE action or a report took out of this user's feed. */
    val hidden = mutableSetOf<String>()

    /** How many followed businesses one page of `user/subscriptions` holds. */
    @Volatile var subscriptionsPageSize = 20

    /** While set, `POST posts/{id}/reaction` answers 500 and keeps nothing (reaction error tests). */
    @Volatile var reactionsFail = false

    /** Reports received, as "post id" to its report_reason code. */
    val reports = mutableListOf<Pair<String, Int>>()

    /** Reports on businesses, as business id to its report_reason code. */
    val businessReports = mutableListOf<Pair<String, Int>>()

    /** Every user action received, as sent. */
    val actions = mutableListOf<JsonObject>()

    /**
     * While set, `GET feed` answers with this HTTP status and no posts: 500 as a failing backend,
     * 451 as for a user in a region where the content is unavailable.
     */
    @Volatile var feedError: Int? = null

    /** How long `GET feed` takes to answer, as a slow backend would. */
    @Volatile var feedDelayMs: Long = 0

    fun post(id: String) = posts.firstOrNull { it.id == id && !it.deleted }

    /** A post as the backend sends it, and a page of posts; other parts' routes send them too. */
    lateinit var postJson: (Post) -> JsonObject
    lateinit var page: (BackendServer.Request, List<Post>) -> BackendServer.Response
}

fun BackendServer.installFeedRoutes(state: FeedState = FeedState()): FeedState {
    fun imageUrl(name: String) = "http://127.0.0.1:$port/images/$name.png"

    /** A product's picture, in the shape of a post's image content. */
    fun imageContent(name: String): JsonObject = buildJsonObject {
        put("type", "image")
        put("id", name)
        put("media", buildJsonArray {
            for ((alias, w) in listOf("orig" to 1080, "grid_360" to 360)) add(buildJsonObject {
                put("alias", alias)
                put("width", w)
                put("height", w * 4 / 3)
                put("url", imageUrl("$name-$w"))
            })
        })
    }

    fun postJson(p: FeedState.Post): JsonObject = buildJsonObject {
        put("id", p.id)
        put("dj_request_id", "dj-${p.id}")
        put("content", buildJsonArray {
            p.videoUrl?.let { url ->
                add(buildJsonObject {
                    put("type", "video")
                    put("id", "${p.id}-video")
                    put("media", buildJsonArray {
                        add(buildJsonObject {
                            put("alias", "orig")
                            put("width", 480)
                            put("height", 854)
                            put("url", url)
                            put("first_frame_url", imageUrl("${p.id}-frame"))
                            put("stream_id", "${p.id}-stream")
                            put("streams", buildJsonArray { add(buildJsonObject { put("stream_type", "dash"); put("url", url) }) })
                        })
                    })
                })
            }
            if (p.videoUrl == null) p.images.forEach { name ->
                add(buildJsonObject {
                    put("type", "image")
                    put("id", name)
                    put("media", buildJsonArray {
                        for ((alias, w) in listOf("orig" to 1080, "grid_360" to 360)) add(buildJsonObject {
                            put("alias", alias)
                            put("width", w)
                            put("height", w * 4 / 3)
                            put("url", imageUrl("$name-$w"))
                        })
                    })
                })
            }
        })
        put("clickouts", JsonArray(emptyList()))
        if (p.products.isNotEmpty()) put("products_info", buildJsonObject {
            put("title", "Products of ${p.id}")
            put("description", "")
            put("button_title", "Products")
            put("business_button_title", JsonNull)
            put("items", buildJsonArray {
                p.products.forEach { item ->
                    add(buildJsonObject {
                        put("id", item.id)
                        put("title", item.title)
                        put("price_info", buildJsonObject {
                            put("currency", "RUB")
                            put("integer_part", item.price)
                            put("fractional_part", JsonNull)
                        })
                        put("old_price_info", JsonNull)
                        put("content", buildJsonArray { add(imageContent(item.id)) })
                        put("url", item.url)
                    })
                }
            })
        })
        put("business", buildJsonObject {
            put("id", p.business.id)
            put("public_id", p.business.publicId)
            put("display_name", p.business.name)
            put("avatar_url", p.business.avatarUrl ?: imageUrl("avatar-${p.business.id}"))
            put("subscribed", p.business.subscribed)
            put("site_url", JsonNull)
            put("short_site", JsonNull)
        })
        put("owners_data", JsonNull)
        put("text", p.text)
        put("likes", p.likes)
        put("liked", p.reaction == "like")
        put("reaction_state", p.reaction)
        put("post_url", "http://127.0.0.1:$port/posts/${p.id}")
        put("tags", JsonArray(emptyList()))
        put("categories", JsonArray(emptyList()))
        put("created_at", p.createdAt)
        put("saved", p.saved)
        put("data_source", "manual")
        put("status", p.status)
        put("post_type", "post")
    }

    /** A page of [list] from the offset in "next" (a number), with the next offset when more remain. */
    fun page(request: BackendServer.Request, list: List<FeedState.Post>): BackendServer.Response {
        val from = request.query["next"]?.toIntOrNull() ?: 0
        val amount = request.query["amount"]?.toIntOrNull() ?: 20
        val slice = list.drop(from).take(amount)
        val next = (from + slice.size).takeIf { it < list.size }
        return BackendServer.Response.json(buildJsonObject {
            put("posts", JsonArray(slice.map(::postJson)))
            put("next", next?.let { JsonPrimitive(it.toString()) } ?: JsonNull)
            put("errs", JsonArray(emptyList()))
        })
    }

    fun visible() = synchronized(state) { state.posts.filter { !it.deleted && it.id !in state.hidden } }

    fun ok() = BackendServer.Response(200, "{}")
    state.postJson = ::postJson
    state.page = ::page

    route("GET", "feed") { request ->
        Thread.sleep(state.feedDelayMs)
        state.feedError?.let { return@route BackendServer.Response.error(it, "feed unavailable") }
        var list = visible().filter { it.status == "published" }
        // A push opens the feed with its post first.
        request.query["first_post_id"]?.let { first ->
            val post = state.post(first)
            if (post != null && request.query["next"] == null) list = listOf(post) + list.filter { it !== post }
        }
        page(request, list)
    }
    route("GET", "feed/(?!search$)([^/]+)") { request ->
        val publicId = request.groups[0]
        // A business's posts in the listed states; its drafts (statuses=["draft"]) are kept by the creation routes.
        val statuses = request.query["statuses"]?.let { Json.parseToJsonElement(it).jsonArray.map { s -> s.jsonPrimitive.content } }
        val posts = if (statuses == listOf("draft")) synchronized(state) { create.drafts.toList() } else visible().filter { statuses == null || it.status in statuses }
        page(request, posts.filter { it.business.publicId == publicId })
    }
    // Post search: the posts whose text or business name holds the query, in feed order.
    route("GET", "feed/search") { request ->
        val query = request.query["query"].orEmpty().trim()
        page(request, visible().filter { it.text.contains(query, ignoreCase = true) || it.business.name.contains(query, ignoreCase = true) })
    }
    route("GET", "posts/([^/]+)") { request ->
        val post = state.post(request.groups[0]) ?: return@route BackendServer.Response.error(404, "no post")
        BackendServer.Response.json(buildJsonObject { put("post", postJson(post)) })
    }
    route("DELETE", "posts/([^/]+)") { request ->
        // A draft (kept by the creation routes) leaves the drafts.
        if (synchronized(state) { create.drafts.removeIf { it.id == request.groups[0] } }) return@route ok()
        val post = state.post(request.groups[0]) ?: return@route BackendServer.Response.error(404, "no post")
        synchronized(state) { post.deleted = true }
        ok()
    }
    route("POST", "posts/([^/]+)/reaction") { request ->
        if (state.reactionsFail) return@route BackendServer.Response.error(500, "reactions are down")
        val post = state.post(request.groups[0]) ?: return@route BackendServer.Response.error(404, "no post")
        val reaction = request.json().jsonObject["reaction_state"]?.jsonPrimitive?.content
            ?: return@route BackendServer.Response.error(400, "no reaction_state")
        if (reaction !in setOf("like", "dislike", "none")) return@route BackendServer.Response.error(400, "bad reaction_state")
        synchronized(state) {
            if (post.reaction == "like") post.likes--
            if (reaction == "like") post.likes++
            post.reaction = reaction
        }
        ok()
    }
    // A reported post leaves the reporter's feed.
    route("POST", "posts/([^/]+)/report") { request ->
        val post = state.post(request.groups[0]) ?: return@route BackendServer.Response.error(404, "no post")
        val reason = request.query["report_reason"]?.toIntOrNull()
            ?: return@route BackendServer.Response.error(400, "no report_reason")
        synchronized(state) {
            state.reports += post.id to reason
            state.hidden += post.id
        }
        ok()
    }
    // A business's page: the business as a user with a business profile (UserDto), by public id.
    route("GET", "business/([^/]+)") { request ->
        val business = state.businesses.firstOrNull { it.publicId == request.groups[0] }
            ?: return@route BackendServer.Response.error(404, "no business")
        BackendServer.Response.json(buildJsonObject {
            put("id", business.id)
            put("profile", buildJsonObject {
                put("id", business.id)
                put("public_id", business.publicId)
                put("display_name", business.name)
                put("avatar_url", business.avatarUrl ?: imageUrl("avatar-${business.id}"))
                put("cover_url", business.coverUrl)
                put("share_link", "http://127.0.0.1:$port/businesses/${business.publicId}")
                put("description", "About ${business.name}")
                put("posts_count", visible().count { it.business === business })
            })
            put("subscribed", business.subscribed)
        })
    }
    route("PUT", "business/([^/]+)/subscribe") { request ->
        val business = state.businesses.firstOrNull { it.id == request.groups[0] || it.publicId == request.groups[0] }
            ?: return@route BackendServer.Response.error(404, "no business")
        business.subscribed = true
        ok()
    }
    route("POST", "business/([^/]+)/report") { request ->
        val business = state.businesses.firstOrNull { it.id == request.groups[0] }
            ?: return@route BackendServer.Response.error(404, "no business")
        val reason = request.query["report_reason"]?.toIntOrNull()
            ?: return@route BackendServer.Response.error(400, "no report_reason")
        synchronized(state) { state.businessReports += business.id to reason }
        ok()
    }
    route("DELETE", "business/([^/]+)/subscribe") { request ->
        val business = state.businesses.firstOrNull { it.id == request.groups[0] || it.publicId == request.groups[0] }
            ?: return@route BackendServer.Response.error(404, "no business")
        business.subscribed = false
        ok()
    }

    fun record(action: JsonElement) {
        val event = action.jsonObject
        synchronized(state) {
            state.actions += event
            // event_type 4 is HIDE: the post leaves this user's feed.
            if (event["event_type"]?.jsonPrimitive?.int == 4) {
                (event["post_id"] ?: event["object_id"])?.jsonPrimitive?.content?.let { state.hidden += it }
            }
        }
    }
    route("POST", "user/actions") { request ->
        request.json().jsonObject["events"]?.jsonArray?.forEach(::record)
        ok()
    }
    route("POST", "user/instant_action") { request ->
        record(request.json())
        ok()
    }
    route("GET", "images/([^/]+)\\.png") { request ->
        BackendServer.Response(200, solidPng(64, 64, request.groups[0].hashCode()), "image/png")
    }
    return state
}

/** A [w]×[h] PNG of one colour taken from [seed]. */
internal fun solidPng(w: Int, h: Int, seed: Int): ByteArray {
    fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val body = type.toByteArray() + data
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.size).array())
        out.write(body)
        out.write(java.nio.ByteBuffer.allocate(4).putInt(CRC32().apply { update(body) }.value.toInt()).array())
    }
    val row = ByteArray(1 + w * 3).also { r ->
        for (x in 0 until w) {
            r[1 + x * 3] = (seed shr 16).toByte(); r[2 + x * 3] = (seed shr 8).toByte(); r[3 + x * 3] = seed.toByte()
        }
    }
    val pixels = ByteArrayOutputStream().also { b -> DeflaterOutputStream(b).use { d -> repeat(h) { d.write(row) } } }
    val header = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array()
    return ByteArrayOutputStream().also { out ->
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk(out, "IHDR", header)
        chunk(out, "IDAT", pixels.toByteArray())
        chunk(out, "IEND", ByteArray(0))
    }.toByteArray()
}
