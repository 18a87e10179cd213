package app.feed

import app.post2.FeedSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FeedFilterStore {
    /**
     * No replay, so a value emitted with no collector active is lost.
     */
    val filterFlow = MutableSharedFlow<FilterSelection>()
    val sharedFilterFlow = filterFlow

    /**
     * Posts added to the top, by post id; a post is marked before its request is sent, so it shows
     * as added while the request is pending.
     */
    val addedPosts = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /**
     * Posts whose addition the server confirmed, by post id; feed filters no longer list them.
     */
    val removedFromFilterLists = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    fun setPostWasAdded(postId: String, isAdded: Boolean) {
        addedPosts.update { it + (postId to isAdded) }
    }

    fun setPostRemovedFromListInFeedFilter(postId: String, isRemoved: Boolean) {
        removedFromFilterLists.update { it + (postId to isRemoved) }
    }

    /**
     * A post now held by the feeds of [feedSource].
     */
    data class FilterSelection(
        val postId: String,
        val feedSource: List<FeedSource>)
}
