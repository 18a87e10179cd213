/*
 * Links one post to one page; sortId defaults to zero when omitted.
 */
package app.post2

public data class FeedPagePostEntity(
    val sortId: Long = 0,
    val pageId: Long,
    val postId: String,
)
