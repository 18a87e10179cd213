package app.media

/**
 * Kind of a post's media item; stored by constant name in parcels.
 */
enum class MediaType {
    IMAGE,
    VIDEO,
}
