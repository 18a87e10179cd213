package app.feed

import app.post2.FeedSource
import com.yandex.rhythm.network.model.feed.FeedPostDto

/**
 * One page of posts as the server returned it for [filter], with the request it came from and the
 * link to the next page (null on the last page).
 */
data class FeedPage(
    val filter: FeedSource,
    val url: String?,
    val requestId: String?,
    val posts: List<FeedPostDto>,
    val nextLink: String?,
)
