package app.feed.posts

/**
 * Marks feed items that are posts.
 */
interface PostCover2
