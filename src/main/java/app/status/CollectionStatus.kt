package app.status

/**
 * Publication state of a collection; value is the stored string.
 */
enum class CollectionStatus(val value: String) {
    PUBLISHED("published"),
    PENDING("pending"),
    REJECTED("rejected"),
}
