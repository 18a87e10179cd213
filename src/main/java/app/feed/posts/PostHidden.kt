/*
 * Feed event carrying the id of a single post that was hidden.
 */
package app.feed.posts

data class PostHidden(val postId: String) : FeedEvent
