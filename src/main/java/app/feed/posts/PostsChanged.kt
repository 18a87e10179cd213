package app.feed.posts

/**
 * Event for changed posts; the set keeps each id once.
 */
internal data class PostsChanged(val ids: Set<String>) : FeedEvent
