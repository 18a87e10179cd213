/*
 * Opens a preview feed of business posts for one profile page, starting at the given post. It
 * reads the page at index from the logged-in state and builds a FeedMode.BusinessPosts from that
 * page's public id and filters. It then navigates with the header name as the title.
 */
package business.profile2

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.preview.PreviewFeedConfig
import com.yandex.rhythm.post.PostMetadata

internal class PreviewFeedOpener(
    private val model: BusinessProfileModel,
    private val index: Int,
    private val metadata: PostMetadata
) : (ScreenState) -> Unit {
    override fun invoke(
        state: ScreenState
    ) {
        val postMetadata = metadata
        val title = state.getHeaderOrDefault().name
        val text = title?.let { Text.Localized(it, null) }
        val eventData = model.eventData
        // index must lie within the logged-in pages. Outside the logged-in state the list is
        // empty, so any index throws.
        val selectedPage = (state.asLoggedIn()?.pages ?: emptyList())[index]
        val mode = FeedMode.BusinessPosts(
            selectedPage.publicId,
            selectedPage.feedFilters,
            false
        )
        val config = PreviewFeedConfig(
            title = text,
            eventData = eventData,
            feedMode = mode,
            postPosition = postMetadata.position,
            targetPostId = postMetadata.id,
            subtitle = null
        )
        model.navigateTo(config)
    }
}
