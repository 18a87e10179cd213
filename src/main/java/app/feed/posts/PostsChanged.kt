/*
 * Feed event carrying the ids of changed posts as a set, so duplicates collapse.
 */
package app.feed.posts

data class PostsChanged(val ids: Set<String>) : FeedEvent
