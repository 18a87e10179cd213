package app.feed.posts

/**
 * One media entry of a post (image or video) with its size and previews.
 */
interface FeedContent {

    val height: Int

    val width: Int

    val preview: PreviewData
}
