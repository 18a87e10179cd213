/*
 * One loaded feed page: posts keyed by id, the link to the next page and a token.
 */
package app.feed.posts

import app.feed.model.ContentResult

data class FeedData(
    val items: Map<String, FeedItem>,
    val nextPostsLink: PageIndex,
    val feedToken: Any,
) : ContentResult {

    override fun size(): Int = items.size
}
