package app.feed.posts

/**
 * A change that a loaded feed applies to its data: posts changed, removed, hidden or added to the
 * top, or businesses changed.
 */
sealed interface FeedEvent : app.feed.model.DataUpdate
