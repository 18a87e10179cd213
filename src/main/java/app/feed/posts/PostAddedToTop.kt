/*
 * Feed event saying a post was moved to the top of the given feed sources.
 */
package app.feed.posts

import app.post2.FeedSource
import java.util.ArrayList

data class PostAddedToTop(val postId: String, val filters: ArrayList<FeedSource>) : FeedEvent
