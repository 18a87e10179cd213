package app.feed

/**
 * Kind of a stored post: a plain post or a product post; value is the stored string.
 */
enum class FeedViewMode(val value: String) {
    POST("post"),
    PRODUCT("product"),
}
