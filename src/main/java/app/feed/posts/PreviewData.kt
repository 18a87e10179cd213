/*
 * Pairs a small and a large preview URL in one value.
 */
package app.feed.posts

data class PreviewData(
    val smallPreviewUrl: String,
    val largePreviewUrl: String,
)
