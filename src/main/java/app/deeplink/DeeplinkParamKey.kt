package app.deeplink

/**
 * Path parameters a deep link handler reads, in the order of the route's "*" segments.
 */
enum class DeeplinkParamKey {
    BUSINESS_PUBLIC_ID,
    POST_ID,
    PUBLIC_COLLECTION_ID,
}
