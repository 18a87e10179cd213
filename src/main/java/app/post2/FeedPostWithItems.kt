/*
 * Bundles a post with its item list and optional product info.
 */
package app.post2

public data class FeedPostWithItems(
    val post: FeedPostEntity,
    val items: ArrayList<PostItemWithStreams>,
    val products: PostProductsInfoWithItems?,
)
