// Stand-in for the app's backend, post creation part (not the real server): media uploads kept in
// memory, posts created by a business owner (published ones join the feed, drafts are kept apart),
// edits of a post, products made from a link, and the editor's sticker packs.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** What the creation routes keep; one per server. */
class CreateState {
    /** An uploaded file: its id, type ("image"/"video"), size in pixels and byte count. */
    class Media(val id: String, val type: String, val width: Int, val height: Int, val bytes: Int)

    val media = mutableListOf<Media>()

    /** Posts saved as drafts: they stay out of the feed. */
    val drafts = mutableListOf<FeedState.Post>()

    /** Products made from links, by id, as their JSON. */
    val products = linkedMapOf<String, JsonObject>()

    /** The request bodies of created and changed posts, in order. */
    val saved = mutableListOf<JsonObject>()
}

fun BackendServer.installCreateRoutes(feed: FeedState, state: CreateState = CreateState()): CreateState {
    /** A multipart form's text field [name], read from the raw body. */
    fun field(body: String, name: String): String? =
        Regex("name=\"$name\"\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").find(body)?.groupValues?.get(1)

    route("POST", "media") { request ->
        val type = field(request.body, "type") ?: return@route BackendServer.Response.error(400, "no type")
        if (!request.body.contains("name=\"file\"")) return@route BackendServer.Response.error(400, "no file")
        val media = synchronized(state) {
            CreateState.Media("m${state.media.size + 1}", type, field(request.body, "width")?.toIntOrNull() ?: 0,
                field(request.body, "height")?.toIntOrNull() ?: 0, request.body.length).also { state.media += it }
        }
        BackendServer.Response.json(buildJsonObject {
            put("id", media.id)
            put("url", "http://127.0.0.1:$port/images/${media.id}.png")
            put("width", media.width)
            put("height", media.height)
            put("type", media.type)
            put("strm_video_id", if (media.type == "video") "v-${media.id}" else null)
        })
    }

    /**
     * The media that a post body names, or null when it names none or one that is neither an upload
     * nor already in the post ([kept]).
     */
    fun mediaOf(body: JsonObject, kept: List<String> = emptyList()): List<String>? {
        val ids = body["media"]?.jsonArray?.map { it.jsonObject["id"]!!.jsonPrimitive.content }.orEmpty()
        return ids.takeIf { it.isNotEmpty() && synchronized(state) { it.all { id -> id in kept || state.media.any { m -> m.id == id } } } }
    }

    /** The products made here that a post body names by id ("product_ids"); unknown ids are left out. */
    fun productsOf(body: JsonObject): List<FeedState.Product> = body["product_ids"]?.jsonArray.orEmpty().mapNotNull { id ->
        state.products[id.jsonPrimitive.content]?.let {
            FeedState.Product(id.jsonPrimitive.content, it["title"]!!.jsonPrimitive.content,
                it["price_info"]!!.jsonObject["integer_part"]!!.jsonPrimitive.content.toInt(), it["url"]!!.jsonPrimitive.content)
        }
    }

    route("POST", "posts") { request ->
        val body = request.json().jsonObject
        val business = feed.businesses.firstOrNull { it.id == body["business_id"]?.jsonPrimitive?.contentOrNull }
            ?: return@route BackendServer.Response.error(400, "unknown business")
        val media = mediaOf(body) ?: return@route BackendServer.Response.error(400, "no media")
        synchronized(feed) {
            val post = FeedState.Post("new${feed.posts.size + state.drafts.size + 1}", business,
                body["text"]?.jsonPrimitive?.content.orEmpty(), "2026-12-29T10:00:00Z", media, 0, products = productsOf(body))
            state.saved += body
            if (body["status"]?.jsonPrimitive?.content == "draft") state.drafts += post else feed.posts.add(0, post)
        }
        BackendServer.Response(200, "{}")
    }

    // A draft that is sent on with another status leaves the drafts and leads the feed.
    route("PATCH", "posts/([^/]+)") { request ->
        val body = request.json().jsonObject
        val updated = synchronized(feed) {
            val draft = state.drafts.firstOrNull { it.id == request.groups[0] }
            val index = feed.posts.indexOfFirst { it.id == request.groups[0] && !it.deleted }
            val old = draft ?: feed.posts.getOrNull(index) ?: return@route BackendServer.Response.error(404, "no post")
            val media = mediaOf(body, old.images) ?: return@route BackendServer.Response.error(400, "no media")
            FeedState.Post(old.id, old.business, body["text"]?.jsonPrimitive?.content.orEmpty(), old.createdAt, media,
                old.likes, old.reaction, old.saved, products = old.products).also {
                state.saved += body
                when {
                    draft == null -> feed.posts[index] = it
                    body["status"]?.jsonPrimitive?.content == "draft" -> state.drafts[state.drafts.indexOf(draft)] = it
                    else -> { state.drafts.remove(draft); feed.posts.add(0, it) }
                }
            }
        }
        BackendServer.Response.json(buildJsonObject { put("post", feed.postJson(updated)) })
    }

    route("POST", "products") { request ->
        val url = request.json().jsonObject["url"]?.jsonPrimitive?.contentOrNull
            ?.takeIf { it.startsWith("http://") || it.startsWith("https://") }
            ?: return@route BackendServer.Response.error(400, "bad url")
        val product = synchronized(state) {
            buildJsonObject {
                put("id", "product${state.products.size + 1}")
                put("title", url.substringAfter("://").substringBefore('/'))
                put("price_info", buildJsonObject {
                    put("currency", "RUB")
                    put("integer_part", 100)
                    put("fractional_part", JsonNull)
                })
                put("old_price_info", JsonNull)
                put("content", JsonArray(emptyList()))
                put("url", url)
            }.also { state.products[it["id"]!!.jsonPrimitive.content] = it }
        }
        BackendServer.Response.json(buildJsonObject { put("product", product) })
    }
    // The attachments editor's sticker packs: one pack of image stickers, drawn by the images route.
    route("GET", "stickers") { _ ->
        val items = listOf("star", "heart").map { name ->
            buildJsonObject {
                put("id", name)
                put("title", buildJsonObject { put("en", name) })
                put("payload", buildJsonObject {
                    put("type", "image")
                    put("url", "http://127.0.0.1:$port/images/sticker-$name.png")
                })
            }
        }
        BackendServer.Response.json(buildJsonObject {
            put("packs", JsonArray(listOf(buildJsonObject {
                put("id", "basic")
                put("title", buildJsonObject { put("en", "Basic") })
                put("items", JsonArray(items))
            })))
        })
    }
    return state
}
