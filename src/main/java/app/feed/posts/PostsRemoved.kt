/*
 * Feed event carrying the ids of removed posts as a list, which may repeat ids.
 */
package app.feed.posts

data class PostsRemoved(val postIds: List<String>) : FeedEvent
