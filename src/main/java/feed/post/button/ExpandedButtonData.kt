/*
 * Holds image URLs, title and subtitle text, and their style ids.
 */
package feed.post.button

data class ExpandedButtonData(
    val imageUrls: List<String>,
    val title: String,
    val subtitle: CharSequence,
    val titleStyleId: Int,
    val subtitleStyleId: Int,
)
