package app.feed.collections

import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.type.FeedType
import com.yandex.rhythm.metrica.api.EventData
import feed.state.ViewState
import headerdata.CollectionHeaderData

/**
 * View state of a collection feed: the header, the feed shown below it and the bottom actions
 * panel (share, like, add post).
 */
data class CollectionsFeedState(
    val args: Args,
    val selection: Selection,
    val headerData: CollectionHeaderData,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val canShare: Boolean = false,
    val canLike: Boolean = false,
    val isLiked: Boolean = false,
    val canAddPost: Boolean = false,
    val isPublicSwitchAvailable: Boolean = false,
) : ViewState {

    /** Arguments of the child feed fragment. */
    data class Args(
        val feedMode: FeedMode,
        val eventData: EventData,
    )

    /**
     * Feed type currently chosen; [keepsBottomBar] is set when that feed keeps its own bottom bar,
     * so the screen does not publish its panel height.
     */
    data class Selection(
        val type: FeedType,
        val eventData: EventData,
        val keepsBottomBar: Boolean = false,
    )
}
