package app.tracker.useractions

/**
 * Source names sent with user actions and subscription changes.
 */
enum class CachedResult(val value: String) {
    FEED("feed"),
    BUSINESS("business"),
    SUBSCRIPTIONS("subscriptions"),
    COLLECTION("collection"),
    SEARCH("search"),
}
