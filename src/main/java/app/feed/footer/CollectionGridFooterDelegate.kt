/*
 * Supplies the footer row of a collection feed list: a Compose-backed holder whose buttons appear
 * only once the collection is known to be non-fake. At construction, for a non-default collection,
 * a load runs on the IO dispatcher. It reads the cache, or waits for the collection to show up in
 * load updates and reads it again, then writes the result into one visibility flow. Every bound
 * holder observes that same flow, so a later emission reveals footers that are already on screen.
 * Button clicks are forwarded as feed actions through the view actions.
 */
package app.feed.footer

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import feed.items.FooterItem
import app.mvi.BaseMviViewActions
import app.recyclerview.DisplayableItem
import collectionmodel.isFake
import collections.data.CollectionsCacheHelper
import collections.data.CollectionsUpdates as CollectionsLoadObserver
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedViewType
import delegates.AdapterDelegate
import feed3.FeedAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CollectionGridFooterDelegate(
    feedMode: FeedMode,
    private val mviViewActions: BaseMviViewActions<FeedAction>,
    private val collectionsCacheHelper: CollectionsCacheHelper,
    private val collectionsLoadObserver: CollectionsLoadObserver,
    ioDispatcher: CoroutineDispatcher,
    scope: LifecycleCoroutineScope
) : AdapterDelegate() {

    /**
     * Starts false, so the footer stays hidden until a load finds a non-fake collection; for a
     * default collection init launches nothing and the flag stays false.
     */
    private val isVisibleState = MutableStateFlow(false)

    init {
        // Precondition: the delegate is only valid in collection feed mode, since any other
        // FeedMode makes this cast throw.
        val collectionFeed = feedMode as FeedMode.CollectionFeed
        if (!collectionFeed.isDefaultCollection) {
            scope.launch(ioDispatcher) {
                loadCollectionInfo(collectionFeed.collectionId)
            }
        }
    }

    override fun getViewType(feedType: AdapterFeedType): Int {
        // Every footer gets the same view type, whatever feedType is passed.
        return FeedViewType.FOOTER.ordinal
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ComposeViewHolder(
            ComposeView(parent.context).apply {
                // The child must carry RecyclerView.LayoutParams for the list to lay it out; width
                // fills the row and height follows the content.
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem) {
        viewHolder as ComposeViewHolder
        item as FooterItem

        // All holders get read-only views of the one shared state, so a single emit updates them
        // all.
        viewHolder.bind(
            isVisibleStateFlow = isVisibleState.asStateFlow(),
            onOpenMainFeedClick = ::onOpenMainFeedClick,
            onOpenSearchClick = { mviViewActions.sendViewAction(FeedAction.OpenSearchButtonClicked) }
        )
    }

    override fun unbindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        viewHolder as ComposeViewHolder
        viewHolder.unbind()
    }

    private fun onOpenMainFeedClick() {
        mviViewActions.sendViewAction(FeedAction.OpenMainFeedButtonClicked)
    }

    /**
     * A cache hit emits at once. On a miss it suspends until the first update that lists this id,
     * then looks again; if that lookup is still null nothing is emitted and the footer stays
     * hidden.
     */
    suspend fun loadCollectionInfo(collectionId: String) {
        collectionsCacheHelper.getCollection(collectionId)?.let {
            isVisibleState.emit(!it.isFake())
        } ?: run {
            // The collection is not cached yet: wait until it has been loaded
            collectionsLoadObserver.updates.first {
                // first() stops collecting as soon as this predicate matches, so the wait ends
                // after one matching update.
                it.collectionsIds.contains(collectionId)
            }
            collectionsCacheHelper.getCollection(collectionId)?.let {
                isVisibleState.emit(!it.isFake())
            }
        }
    }

}
