package app.feed.collections

import app.search.SearchModel
import app.search.SearchViewState
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.preview.PreviewFeedConfig
import com.yandex.rhythm.post.PostMetadata

/**
 * Opens the preview feed of the search results at the tapped post; the results are those of
 * [initialQuery].
 */
internal class PostClickStateUpdate(
    private val initialQuery: String,
    private val navigator: SearchModel,
    private val post: PostMetadata,
) : (SearchViewState) -> Unit {
    override fun invoke(state: SearchViewState) {
        navigator.navigateTo(
            PreviewFeedConfig(
                title = null,
                eventData = navigator.eventData,
                feedMode = FeedMode.SearchPosts(query = initialQuery),
                postPosition = post.position,
                targetPostId = post.id,
                subtitle = null,
            )
        )
    }
}
