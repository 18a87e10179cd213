package app.feed

/**
 * Publication status of a post; a business feed is filtered by a list of these. [value] is the
 * form stored in the cache keys and the database.
 */
enum class FeedSortOrder(val value: String) {
    DRAFT("draft"),
    PUBLISHED("published"),
    MODERATION("moderation"),
    DECLINED("declined"),
    DELETED("deleted"),
    LIMITED("limited"),
}
