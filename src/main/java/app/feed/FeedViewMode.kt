package app.feed

/**
 * Kind of a post: a regular post or a product post. [value] is the stored form.
 */
enum class FeedViewMode(val value: String) {
    POST("post"),
    PRODUCT("product"),
}
