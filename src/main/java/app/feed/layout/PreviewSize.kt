package app.feed.layout

/**
 * Which image of a post or product to load: the full feed image, or the small or large preview.
 */
enum class PreviewSize {
    FEED_IMAGE,
    SMALL_PREVIEW,
    LARGE_PREVIEW,
}
