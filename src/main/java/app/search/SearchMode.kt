package app.search

/**
 * Tab a search opens on: posts or business profiles.
 */
enum class SearchMode {
    POST,
    BUSINESS,
}
