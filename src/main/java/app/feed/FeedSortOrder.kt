package app.feed

/**
 * Publication state of a stored post (and the statuses a business feed is filtered by); value is
 * the stored string.
 */
enum class FeedSortOrder(val value: String) {
    DRAFT("draft"),
    MODERATION("moderation"),
    PUBLISHED("published"),
    DECLINED("declined"),
    LIMITED("limited"),
    DELETED("deleted"),
}
