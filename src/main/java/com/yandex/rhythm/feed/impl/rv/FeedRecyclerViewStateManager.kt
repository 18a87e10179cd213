/*
 * Keeps one feed RecyclerView in step with its items, paddings and scroll position. The adapter
 * and layout manager come from recyclerViewConfiguration, and the feed type from feedTypeState;
 * while either is null, most calls quietly do nothing. Paddings are rebuilt from system insets and
 * bottom bar height, then merged with content insets in applyPaddings. saveScrollState and
 * restoreScrollState keep one ScrollState per feed type in scrollStates, which starts from the
 * saved bundle. A snap helper decides which item counts as the current one, both for saving and
 * for correcting scroll offsets.
 */
package com.yandex.rhythm.feed.impl.rv

import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.DisplayableItem
import android.graphics.Rect
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.blur.BlurInsetsProvider.BlurInsets
import navbar.bottom.BottomBarConfigurationProvider
import com.yandex.rhythm.feed.impl.type.FeedType
import app.core.ExternalOptional
import app.feed.FeedConfig
import app.feed.FeedLinearSnapHelper
import app.feed.ViewPoolProvider
import feed.items.FavoriteButtonState
import feed.items.FeedItem
import feed.items.FeedPostItem
import feed3.FeedRecyclerViewState
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import payloads.ItemChangePayload
import feed.post.ui.FeedPostPresenter
import app.ui2.SystemInsetsProvider
import app.ui2.setPaddingPreservingScroll
import uikit.disposeOnDestroy
import uikit.installStretchOverscrollFix

class FeedRecyclerViewStateManager(
    val recyclerView: RecyclerView,
    savedInstanceState: ExternalOptional<android.os.Bundle>,
    viewLifecycle: Lifecycle,
    viewLifecycleScope: LifecycleCoroutineScope,
    val configurations: HashMap<String, RecyclerViewConfiguration>,
    private val feedLinearSnapHelper: FeedLinearSnapHelper,
    private val systemInsetsProvider: SystemInsetsProvider,
    internal val bottomBarConfigurationProvider: BottomBarConfigurationProvider,
    private val feedConfig: FeedConfig
) {
    /**
     * The JVM names stop the property accessors from clashing with the getItems and setItems
     * functions declared below.
     */
    @get:JvmName("getItemsValue") @set:JvmName("setItemsValue")
    var items: List<FeedItem> = emptyList()

    /**
     * Ordered by insertion, with no listener held twice.
     */
    val itemIds = LinkedHashSet<FeedTypeListener>()

    @Suppress("UNCHECKED_CAST")
    val scrollStates: HashMap<FeedType, ScrollState> =
        savedInstanceState.item?.let { savedInstanceState ->
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(INSTANCE_STATE_KEY, HashMap::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable(INSTANCE_STATE_KEY) as? HashMap<*, *>
            }) as HashMap<FeedType, ScrollState>?
        } ?: HashMap()

    private var paddings = Rect(0, 0, 0, 0)

    private var contentInsets = BlurInsets(0, 0, 0, 0)

    /**
     * Supplies the feed type; while null, filtering is skipped and scroll state is neither saved
     * nor restored.
     */
    var feedTypeState: FeedRecyclerViewState? = null

    /**
     * While null, adapter and layout calls do nothing, and getConfiguration throws.
     */
    var recyclerViewConfiguration: RecyclerViewConfiguration? = null

    init {
        // The overscroll fix is installed on Android 12 and later only, and is disposed with the
        // view lifecycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            viewLifecycle.disposeOnDestroy { recyclerView.installStretchOverscrollFix() }
        }

        // Each inset change recomputes the top and bottom paddings.
        systemInsetsProvider.register(viewLifecycle) {
            applyPaddings(paddings = computePaddings())
        }

        // Runs in the view lifecycle scope, so it stops with the view.
        viewLifecycleScope.launch { updatePaddingsOnEvents() }
    }

    fun getFeedType() = feedTypeState?.feedType

    fun setItems(newItems: List<FeedItem>) {
        // Filtering comes before the comparison, so an update that only changes filtered-out posts
        // leaves the list as it is.
        val filteredItems = newItems.filterItems(getFeedType())
        if (items != filteredItems) {
            items = filteredItems
            recyclerViewConfiguration?.adapter?.let { adapter ->
                adapter.setItemsImmediately(filteredItems)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** Rebinds every shown item, in full with notifyDataSetChanged as [setItems] does. */
    fun refresh() {
        recyclerViewConfiguration?.adapter?.notifyDataSetChanged()
    }

    fun refreshItem(item: DisplayableItem?, position: Int, currentList: List<DisplayableItem>) =
        with(currentList) {
            // Notifies only for a valid position that is not the last one, holds this same item
            // and has a bound view holder. For example, with five items, position 4 is skipped.
            if (item != null && position != -1 && position < size && position != lastIndex &&
                item == getOrNull(position) &&
                recyclerView.findViewHolderForAdapterPosition(position) != null
            ) {
                recyclerViewConfiguration?.adapter?.notifyItemChanged(
                    position,
                    ItemChangePayload(subscriptionChanged = false, likeState = false, favoriteState = false)
                )
            }
        }

    /**
     * Reads the adapter delegate's list, not the items property; empty when there is no adapter.
     */
    fun getItems(): List<FeedItem> = recyclerViewConfiguration?.adapter?.delegate?.items ?: emptyList()

    /**
     * Only linear feeds have a first visible position: the snap target at zero velocity. Other
     * types, a missing layout manager or an empty list give NO_POSITION.
     */
    fun getFirstVisiblePosition() = when (getFeedType()) {
        FeedType.Linear ->
            recyclerViewConfiguration?.layoutManager?.let { layoutManager ->
                if (layoutManager.itemCount > 0) {
                    feedLinearSnapHelper.findTargetSnapPosition(layoutManager, 0, 0)
                } else {
                    null
                }
            } ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

    fun scrollToPost(postId: String): Boolean {
        // indexOfFirst gives -1 for an unknown postId, so scrollToPosition returns false and
        // nothing moves.
        return scrollToPosition(
            items
                .indexOfFirst { item ->
                    item is FeedPostItem && item.postContent.postId == postId
                }
        )
    }

    fun scrollToPosition(position: Int): Boolean {
        val hasScrolled = position >= 0
        if (hasScrolled) {
            // The jump may leave the item off the snap point, so the snap offset is applied after
            // it.
            recyclerView.scrollToPosition(position)

            val recyclerView = recyclerView
            if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                val offset = getOffsetToPosition(position)
                if (offset != 0) {
                    recyclerView.scrollBy(0, offset)
                }
            } else {
                // Before layout the target view does not exist yet, so the correction waits for
                // the next layout pass; the listener removes itself so it runs only once.
                recyclerView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {

                        override fun onLayoutChange(
                            view: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            val offset = getOffsetToPosition(position)
                            if (offset != 0) {
                                recyclerView.scrollBy(0, offset)
                            }
                        }
                    }
                )
            }
        }
        return hasScrolled
    }

    fun getOffsetToPosition(position: Int): Int {
        // Gives 0 when there is no layout manager or the target view is not laid out, which skips
        // the correction.
        val layoutManager = recyclerViewConfiguration?.layoutManager ?: return 0
        val firstItem = layoutManager.findViewByPosition(position) ?: return 0
        val distances = feedLinearSnapHelper.calculateDistanceToFinalSnap(layoutManager, firstItem)
        // Index 1 is the vertical distance to the snap position.
        return distances!![1]
    }

    fun computePaddings(): Rect {
        // With an app bar the top inset is not added here; otherwise the status bar inset becomes
        // top padding.
        val topPadding = if (feedConfig.hasAppBar) 0 else systemInsetsProvider.insets.top
        val bottomPadding = bottomBarConfigurationProvider.bottomBarHeightFlow.value
        return Rect(0, topPadding, 0, bottomPadding)
    }

    /**
     * Saves by post id when the snapped view holder is a post presenter, since an id still finds
     * the post after the list changes. Otherwise it falls back to the layout manager's own state.
     * The current paddings are stored with either one.
     */
    fun saveScrollState() {
        // Do nothing if state restoration can't be done
        val feedType = getFeedType() ?: return

        // Throws if there is no configuration yet.
        val layoutManager = getConfiguration(type = feedType).layoutManager

        val layoutStartItem = feedLinearSnapHelper.findSnapView(layoutManager)

        val viewHolder = layoutStartItem?.let(recyclerView::getChildViewHolder)
        val postId = (viewHolder as? FeedPostPresenter)?.post?.postContent?.postId

        val scrollState = if (postId != null) {
            ScrollState.Post(postId = postId, paddings = paddings)
        } else {
            ScrollState.LayoutManagerState(
                state = layoutManager.onSaveInstanceState(), paddings = paddings
            )
        }

        scrollStates[feedType] = scrollState
    }

    fun restoreScrollState() {
        // Do nothing if state restoration can't be done
        val feedType = getFeedType() ?: return

        val scrollState = scrollStates[feedType] ?: return

        // Saved paddings go back first, so the restored scroll is measured against the same
        // padding it was saved with.
        applyPaddings(paddings = scrollState.paddings)
        when (scrollState) {
            is ScrollState.Post -> scrollToPost(scrollState.postId)
            is ScrollState.LayoutManagerState -> getConfiguration(type = feedType).layoutManager
                .onRestoreInstanceState(scrollState.state)
        }
    }

    // Only one of paddings or content insets is taken over per call
    fun applyPaddings(paddings: Rect = this.paddings, contentInsets: BlurInsets = this.contentInsets) {
        when {
            this.paddings != paddings -> this.paddings = paddings
            this.contentInsets != contentInsets -> this.contentInsets = contentInsets
            else -> return
        }

        // Example: paddings top 24 and contentInsets.maxTop 56 give a top padding of 80; the other
        // sides come from paddings alone.
        val left = paddings.left
        val top = paddings.top + contentInsets.maxTop
        val right = paddings.right
        val bottom = paddings.bottom
        recyclerView.run {
            // Padding is set only when a side differs, which avoids a needless relayout and keeps
            // the scroll position.
            if (paddingLeft != left ||
                paddingTop != top ||
                paddingRight != right ||
                paddingBottom != bottom
            ) {
                setPaddingPreservingScroll(left, top, right, bottom)
            }
        }
    }

    fun getConfiguration(type: FeedType): RecyclerViewConfiguration {
        // The type is used only in the error message; the single configuration is returned, or
        // IllegalStateException is thrown when it is null.
        return checkNotNull(recyclerViewConfiguration) {
            "Unknown feed type $type"
        }
    }

    fun List<FeedItem>.filterItems(feedType: FeedType?): List<FeedItem> {
        // For grid feeds with filterFavouriteGridPosts on, posts whose favourite button is
        // UNSELECTED are dropped; every other list passes through unchanged.
        return if (feedConfig.filterFavouriteGridPosts && feedType is FeedType.Grid) {
            filterNot { it is FeedPostItem && it.postContent.favoriteButtonState == FavoriteButtonState.UNSELECTED }
        } else {
            this
        }
    }

    companion object {
        /**
         * Bundle key under which the scrollStates map is read back.
         */
        private const val INSTANCE_STATE_KEY = "RECYCLER_SAVED_SCROLL_STATES"
    }

    /**
     * Bundles the layout manager, the adapter and the view pool provider for one feed list.
     */
    data class RecyclerViewConfiguration(
        val layoutManager: LinearLayoutManager,
        val adapter: AsyncDiffUtilAdapter<FeedItem>,
        val viewPoolProvider: ViewPoolProvider,
    )

    interface FeedTypeListener {

        fun onFeedTypeChanged(newType: FeedType)
    }

    /**
     * Each saved position carries the paddings in force when it was saved, so a restore can apply
     * them again.
     */
    sealed class ScrollState(open val paddings: Rect) : Parcelable {

        @Parcelize
        data class Post(
            val postId: String,
            override val paddings: Rect,
        ) : ScrollState(paddings)

        @Parcelize
        @Suppress("ParcelCreator")
        data class LayoutManagerState(
            val state: Parcelable?,
            override val paddings: Rect
        ) : ScrollState(paddings)
    }

}
