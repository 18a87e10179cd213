package app.feed

/**
 * The user's reaction to a post or collection; value is how it is stored and sent.
 */
enum class FeedStatus(val value: String) {
    LIKE("like"),
    DISLIKE("dislike"),
    NONE("none"),
}
