package app.tracker.useractions

/**
 * Screen a user action came from, as the server's event_source parameter names it.
 */
enum class CachedResult(val value: String) {
    FEED("feed"),
    BUSINESS("business"),
    SUBSCRIPTIONS("subscriptions"),
    COLLECTION("collection"),
    SEARCH("search"),
}
