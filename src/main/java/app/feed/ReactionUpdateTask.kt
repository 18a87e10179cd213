/*
 * Sends one post's reaction change to the API as a suspend call. It adds the store's current
 * user-action source, mapped for the request, and the collection id when the filter is a
 * collection feed.
 */
package app.feed

import app.post2.FeedSource
import com.yandex.rhythm.core.tracker.UserActionEventSource
import com.yandex.rhythm.network.model.reaction.ReactionDto
import app.network.mapper.toApiValue
import app.network.api.NetworkResult

internal class ReactionUpdateTask(
    private val store: PostReactionStore,
    private val filter: FeedSource,
    private val postId: String,
    private val targetState: FeedStatus,
    private val reactionOrder: Int
) : suspend () -> NetworkResult<Unit> {
    override suspend fun invoke(): NetworkResult<Unit> {
        // When no source is current, the request is sent with a null event source.
        val source: UserActionEventSource? = store.sourceObserver.sourceFlow.value
        val eventSource =
            source?.let { store.userActionEventSourceMapper.mapEventSource(it) }
        val collectionId = (filter as? FeedSource.CollectionFeed)?.collectionId
        return store.api.reaction(postId, reactionOrder, eventSource, collectionId, ReactionDto(targetState.toApiValue()))
    }
}
