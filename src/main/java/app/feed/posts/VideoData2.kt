package app.feed.posts

/** The video of a feed item as the selection listener knows it. */
typealias VideoData2 = VideoData
