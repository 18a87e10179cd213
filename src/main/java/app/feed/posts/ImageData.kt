/*
 * One image in a post's content: its URL, size, preview and identifier.
 */
package app.feed.posts

data class ImageData(
    val imageUrl: String,
    override val height: Int,
    override val width: Int,
    override val preview: PreviewData,
    val id: String
) : FeedContent
