/*
 * Pairs one feed page with its posts and their items.
 */
package app.post2

public data class FeedPageWithPosts(
    val page: FeedPageEntity,
    val posts: List<FeedPostWithItems>,
)
