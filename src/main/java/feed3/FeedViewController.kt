/*
 * Runs a scrolling post feed as an MVI view. The constructor sets up the refresh spinner, item
 * decorations, frame-metrics tracking, a scroll listener and a lifecycle observer. Each render
 * applies a FeedViewState: it swaps the list's layout configuration when the feed type changes,
 * then diffs or scrolls the items and syncs the spinner and the empty-content layers. After every
 * render, updateVisibleItems reads the visible positions, dispatches OnScrolledTill when they
 * change and lets updateVideoPlayback pick the video slide to play or clear it. The three
 * lastFirst fields are shared by scroll tracking, view-holder lookups for menus and animations,
 * and FeedAdapterObserver's range filter.
 */
package feed3

import app.bridge.BackgroundTask
import app.bridge.DeferredTask
import app.bridge.TaggedCallback
import app.core.FragmentViewCallbackDispatcher
import app.core.applyInsetsToRefresh
import app.dividers.FeedDividerDecoration
import app.feed.FeedViewHolderLocatorHolder
import app.feed.RecyclerViewStateHolder
import app.feed.SliderStateHolder as SliderScrollObserver
import app.feed.HiddenFeedItemsHolder
import app.feed.mapping.IndexedFeedItem
import app.feed.paging.FeedDependencies
import app.feed.paging.FeedTypeChangeListener
import app.feed.paging.FeedViewController as PagingViewController
import app.feed.paging.PagedFeedConfig
import feed.decoration.AspectRatioItemDecoration
import app.framemetrics.FrameMetricsListener
import app.framemetrics.FrameMetricsReporter
import app.histogram.FeedHistogramReporter
import app.metrica.MetricaReporter
import app.metrics.MviLifecycleReporter
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.player.PlayerTask
import app.player.UpdateTask
import app.popupmenu.showPopupMenu
import app.snackbar.SnackbarController
import app.snackbar.SnackbarState
import app.tracker.useractions.PostActionsReporter
import app.ui2.applySwipeRefreshColors
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.EventDataFactory
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.rv.FeedLayoutTransitionListener
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import com.yandex.rhythm.feed.impl.type.FeedType
import com.yandex.rhythm.metrica.api.EventData
import feed.items.FeedPostItem
import feed.items.ShimmerItem
import feed.post.ui.PostViewHolder
import feed.state.ScreenEvent
import ui.feed.FeedGridViewHolder
import android.os.Bundle
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.transition.Fade
import androidx.transition.TransitionManager
import kotlinx.coroutines.launch
import slider.VideoSliderItem
import viewbinding.PostPagerBinding
import viewbinding.SnappingListBinding

/**
 * Most constructor parameters are public properties, because helper objects built in init and
 * render receive the whole controller as their argument.
 */
class FeedViewController(
    val viewLifecycleScope: LifecycleCoroutineScope,
    val activity: MainActivity,
    mviViewActions: BaseMviViewActions<FeedAction>,
    val feedRecycler: RecyclerView,
    feedViewCreatedDelegate: PagingViewController,
    fragmentViewCallbackDispatcher: FragmentViewCallbackDispatcher,
    val feedRenderDelegate: FeedDependencies,
    val lifecycle: LifecycleRegistry,
    val feedScrolledTillCalculator: RecyclerViewStateHolder,
    val feedSliderScrollObserver: SliderScrollObserver,
    val viewProvider: FeedViewHolderLocatorHolder,
    val feedViewSelectedVideoObserver: HiddenFeedItemsHolder,
    val feedRecyclerViewStateManager: FeedRecyclerViewStateManager,
    val tracker: PostActionsReporter,
    val snackbarController: SnackbarController,
    val eventData: EventData,
    val reporter: MetricaReporter,
    val fragment: FeedFragment,
    val feedHistogramReporter: FeedHistogramReporter,
    val frameMetricsReporter: FrameMetricsReporter,
    val binding: SnappingListBinding,
    val mviDrawEventsTracker: MviLifecycleReporter,
    val feedMode: FeedMode
) : BaseMviView<FeedAction, FeedAction2, FeedViewState>(
    viewId = R.layout.fragment_snapping_list,
    scope = viewLifecycleScope,
    mviViewActions = mviViewActions
) {

    /**
     * Stays false until the end of the first render. It limits the direct item sync, the
     * refresh-inset setup and the launch of ObserveLoadingState to that first call.
     */
    var isBound: Boolean = false

    /**
     * Holds the position returned by findLastVisibleItemPosition when OnScrolledTill was last
     * dispatched. -1 means nothing has been recorded yet or the value was reset while not resumed.
     */
    var lastFirst = -1
    /**
     * Holds the position returned by findFirstVisibleItemPosition when OnScrolledTill was last
     * dispatched. It is also a lookup hint passed to findViewHolder.
     */
    var lastFirstVisiblePosition = -1
    /**
     * Holds the position from feedRecyclerViewStateManager.getFirstVisiblePosition, refreshed only
     * while the list is idle. FeedAdapterObserver uses it as the centre of its three-item window.
     */
    var lastFirstFullyVisiblePosition = -1

    init {
        val feedConfig = feedViewCreatedDelegate.feedConfig
        // The configured feed type is applied before any listener below is registered.
        feedViewCreatedDelegate.applyFeedType(feedConfig.feedType)
        val feedTypeChangeListener = FeedTypeChangeListener(feedViewCreatedDelegate)
        // itemIds is the list that render walks on a feed-type switch to call onFeedTypeChanged,
        // so this listener hears every later type change.
        feedViewCreatedDelegate.recyclerViewStateManager.itemIds.add(feedTypeChangeListener)
        val delegateDispatcher = feedViewCreatedDelegate.fragmentViewCallbackDispatcher
        // Registers delegate-bound tasks with the delegate's own dispatcher; their numeric first
        // arguments are passed through unchanged.
        delegateDispatcher.register(PlayerTask(7, feedViewCreatedDelegate))
        delegateDispatcher.viewStateListeners.add(BackgroundTask(9, feedViewCreatedDelegate))
        val delegateBinding = feedViewCreatedDelegate.binding
        val swipeRefreshLayout = delegateBinding.innerRefresh
        swipeRefreshLayout.setOnRefreshListener(TaggedCallback(10, feedViewCreatedDelegate))
        // When the config disables the loading icon, pull-to-refresh is switched off; render
        // checks the same flag when deciding how to handle the spinner.
        swipeRefreshLayout.isEnabled = !feedConfig.disableLoadingIcon
        // The offset is an optional dimension resource; when it is null the spinner keeps its
        // default start and end offsets.
        val refreshOffset = feedConfig.loadingIconTopOffsetId?.let {
            swipeRefreshLayout.resources.getDimensionPixelOffset(it)
        }
        if (refreshOffset != null) {
            // moves the refresh spinner's end position down by the configured offset
            swipeRefreshLayout.setProgressViewOffset(
                false,
                swipeRefreshLayout.progressViewStartOffset,
                swipeRefreshLayout.progressViewEndOffset + refreshOffset
            )
        }
        swipeRefreshLayout.applySwipeRefreshColors()
        val delegateRecycler = delegateBinding.recyclerView
        val postDivider = feedConfig.postDivider
        // Exactly one divider decoration is added: a configured postDivider is built from its
        // resource ids, otherwise the shared dividerConfig is used.
        if (postDivider != null) {
            delegateRecycler.addItemDecoration(
                PagedFeedConfig(
                    feedViewCreatedDelegate.activity,
                    postDivider.thicknessId,
                    postDivider.dividerColorId,
                    postDivider.hasFirstItemTopDivider,
                    postDivider.hasFirstItemBottomDivider,
                    postDivider.startPaddingId,
                    postDivider.endPaddingId
                )
            )
        } else {
            delegateRecycler.addItemDecoration(FeedDividerDecoration(feedViewCreatedDelegate.dividerConfig))
        }
        // The aspect-ratio decoration is added after the divider in both cases.
        delegateRecycler.addItemDecoration(AspectRatioItemDecoration(feedViewCreatedDelegate.aspectRatioUtils))
        // With clipToPadding off, children are drawn into the padding area, so padding applied
        // later by applyPaddings does not clip items while they scroll.
        delegateRecycler.clipToPadding = false
        // The background image is removed from layout entirely (GONE) rather than hidden when the
        // config turns it off.
        delegateBinding.image.visibility = if (feedConfig.showFeedBackground) View.VISIBLE else View.GONE
        feedViewCreatedDelegate.screenPaddingsHelper.attachView(delegateBinding.frame)

        // restart frame metrics tracking for the feed list
        val metricsRecycler = binding.recyclerView
        // Any listener left from before is cancelled and dropped before a new one is created;
        // onStop performs the same cancel-and-clear step.
        frameMetricsReporter.listener?.cancel()
        frameMetricsReporter.listener = null
        // The reporter itself receives scroll callbacks from binding.recyclerView, while the new
        // FrameMetricsListener is bound to the same list.
        metricsRecycler.addOnScrollListener(frameMetricsReporter)
        frameMetricsReporter.listener = FrameMetricsListener(metricsRecycler, frameMetricsReporter)

        // The collector gets a copy of the event data tagged with "post" and "slider".
        val sliderEventData = eventData.withTags("post", "slider")
        FeedViewEventsCollector(this, sliderEventData).collect()
        feedRecycler.addOnScrollListener(FeedScrollListener(this))
        val lifecycleObserver = FeedLifecycleObserver(this)
        lifecycle.addObserver(lifecycleObserver)
        // The observer added on the line above is removed when the fragment view is destroyed, so
        // each addObserver has a matching removeObserver.
        fragmentViewCallbackDispatcher.viewDestroyedListeners.add(Runnable { lifecycle.removeObserver(lifecycleObserver) })
    }

    /**
     * Does work only while the lifecycle is RESUMED. In any other state, and only when
     * withOverride is set, it resets tracking, stops video and dispatches an all-null
     * OnScrolledTill. Unchanged positions skip the dispatch only for user actions; calls with
     * isUserAction false always re-dispatch, using whatever items now sit at those positions.
     */
    fun updateVisibleItems(isUserAction: Boolean, withOverride: Boolean) {
        val isResumed = lifecycle.currentState == Lifecycle.State.RESUMED
        if (isResumed) {
            val oldFirst = lastFirst
            val oldFirstVisiblePosition = lastFirstVisiblePosition
            val oldFirstFullyVisiblePosition = lastFirstFullyVisiblePosition
            val filterItems = feedRecyclerViewStateManager.items
            // Reads the layout manager of the active configuration. When there is none, both
            // visible positions fall back to -1.
            val layoutManager = feedScrolledTillCalculator.recyclerViewStateManager
                .recyclerViewConfiguration?.layoutManager
            val newFirst = layoutManager?.findLastVisibleItemPosition() ?: -1
            val newFirstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
            val newScrollState = feedRecycler.scrollState
            // While the list scrolls or settles, the fully visible position keeps its previous
            // value, so mid-fling frames do not move it.
            val newFirstFullyVisiblePosition = if (newScrollState == SCROLL_STATE_IDLE)
                feedRecyclerViewStateManager.getFirstVisiblePosition() else oldFirstFullyVisiblePosition
            // Example: old positions 4/2/2, new positions 4/2/2 with isUserAction true, so only
            // playback is refreshed. The same positions with isUserAction false continue to the
            // dispatch below.
            if (oldFirst == newFirst && oldFirstVisiblePosition == newFirstVisiblePosition &&
                oldFirstFullyVisiblePosition == newFirstFullyVisiblePosition && isUserAction) {
                updateVideoPlayback()
                return
            }
            // getOrNull turns -1 or a position past the current items into null, so the action
            // carries null for that slot instead of failing.
            val firstItem = filterItems.getOrNull(newFirst)
            val first = firstItem?.let { IndexedFeedItem(newFirst, it) }
            val secondItem = filterItems.getOrNull(newFirstVisiblePosition)
            val second = secondItem?.let { IndexedFeedItem(newFirstVisiblePosition, it) }
            val thirdItem = filterItems.getOrNull(newFirstFullyVisiblePosition)
            val third = thirdItem?.let { IndexedFeedItem(newFirstFullyVisiblePosition, it) }
            // Slot mapping: lastItem comes from the last visible position, firstItem from the
            // first visible position and visibleItem from the first fully visible position.
            dispatchAction(FeedAction.OnScrolledTill(
                lastItem = first,
                firstItem = second,
                visibleItem = third
            ))
            // The histogram is marked COMPLETE only once the first fully visible position is past
            // index 0. Values of -1 or 0 leave it untouched.
            if (newFirstFullyVisiblePosition > 0) {
                feedHistogramReporter.state = FeedHistogramReporter.State.COMPLETE
            }
            // The positions are stored after the dispatch, so the next call compares against what
            // was last reported.
            lastFirst = newFirst
            lastFirstVisiblePosition = newFirstVisiblePosition
            lastFirstFullyVisiblePosition = newFirstFullyVisiblePosition
            updateVideoPlayback()
        } else if (withOverride) {
            // Resetting to -1 makes the first resumed call differ from the stored values, so it
            // always dispatches.
            lastFirst = -1
            lastFirstVisiblePosition = -1
            lastFirstFullyVisiblePosition = -1
            stopVideoPlayback()
            dispatchAction(FeedAction.OnScrolledTill(
                lastItem = null,
                firstItem = null,
                visibleItem = null
            ))
        }
    }

    override fun onViewEvent(event: FeedAction2) {
        when (event) {
            is FeedAction2.ShowFeedItemMenu -> {
                // The lookup uses the last recorded visible range plus the post id. If the post is
                // no longer bound to a view holder, no menu is shown.
                val targetView = viewProvider.feedViewHolderProvider
                    .findViewHolder(lastFirstVisiblePosition, lastFirst, event.post.postId)?.let {
                        // The popup is anchored to the menu button for linear post holders and to
                        // the image for grid holders; any other holder type yields no anchor.
                        if (it is PostViewHolder) {
                            it.binding.menuButton
                        } else if (it is FeedGridViewHolder) {
                            it.binding.image
                        } else null
                    }
                if (targetView != null) {
                    // Each menu choice is forwarded as PostMenuOptionClick with the post, and the
                    // lambda returns true after dispatching.
                    targetView.showPopupMenu(event.menuItems) { menuItem ->
                        dispatchAction(FeedAction.PostMenuOptionClick(menuItem.itemId, event.post))
                        true
                    }
                }
            }
            is FeedAction2.AnimateLikeOnImage -> findItemHolder(event.postId)?.let {
                // clearAnimation runs first so that a repeated like restarts from the initial
                // values instead of continuing a running animation.
                val likeAccountLayout = it.likeAnimationView
                likeAccountLayout.clearAnimation()
                // The view starts at half scale and fully transparent, then animates to full size
                // and opacity over 400 ms. The interpolator's second y control point (1.22) is
                // above 1, so the scale overshoots before it settles.
                likeAccountLayout.apply {
                    scaleX = 0.5f
                    scaleY = 0.5f
                    alpha = 0f
                }.animate()
                    .scaleX(1f).scaleY(1f)
                    .setInterpolator(PathInterpolatorCompat.create(0.15f, 0.87f, 0.63f, 1.22f))
                    .setDuration(400)
                    .alpha(1f)
                    .withEndAction(DeferredTask(8, likeAccountLayout))
            }
            is FeedAction2.ShowPostSavedFavouriteMessage ->
                showPostSavedMessage(Text.Res(R.string.post_added_to_favorite), event.collection, event.postId)
            is FeedAction2.ShowPostSavedCollectionMessage -> {
                // The collection's display name is formatted into the localized string before the
                // shared snackbar helper is called.
                val localizedText = Text.Localized(activity.getString(R.string.post_added_to_collection,
                    event.collection.displayName))
                showPostSavedMessage(localizedText, event.collection, event.postId)
            }
            is FeedAction2.NotifyPostClicked -> fragment.setFragmentResult("post_clicked", Bundle().apply {
                this.putParcelable("post_metadata", event.post)
            })
            is FeedAction2.HidePostControls -> findItemHolder(event.postId)?.let {
                animateItemLayouts(it, false)
            }
            is FeedAction2.ShowPostControls -> findItemHolder(event.postId)?.let {
                animateItemLayouts(it, true)
            }
        }
    }

    /**
     * Only a PostViewHolder yields a binding; grid holders or a missed lookup give null, which
     * turns callers into no-ops.
     */
    fun findItemHolder(postId: String): PostPagerBinding? = viewProvider.feedViewHolderProvider
        .findViewHolder(lastFirstVisiblePosition, lastFirst, postId)
        .let { if (it is PostViewHolder) it.binding else null }

    /**
     * Shows the saved message with an action button labelled by the undo string, and that button
     * dispatches NavigationCollectionButtonClick. The message is dropped, not queued, when another
     * root snackbar is already shown.
     */
    fun showPostSavedMessage(text: Text, collection: com.yandex.rhythm.collections.model.Collection, itemId: String) {
        val onClick = { dispatchAction(FeedAction.NavigationCollectionButtonClick(collection, itemId)) }
        val snackbar = snackbarController.rootSnackbarController
        if (!snackbar.shown) {
            snackbar.show(text, SnackbarState.SnackbarType.ACTION, R.string.activity_collections_undo_action, onClick)
        }
    }

    /**
     * Selects a video only when the list is idle and the feed type is Linear. Every check below
     * that fails ends in stopVideoPlayback, so at most one video id stays selected.
     */
    fun updateVideoPlayback() = if (feedRecycler.scrollState == SCROLL_STATE_IDLE && feedRecyclerViewStateManager.getFeedType() == FeedType.Linear) {
        val curentItemIndex = feedRecyclerViewStateManager.getFirstVisiblePosition()
        val items = feedRecyclerViewStateManager.items
        val postItem = items.getOrNull(curentItemIndex) as? FeedPostItem
        if (postItem == null) stopVideoPlayback() else {
            // Example: an offset of 24 gives direction 1. If the list can still scroll down,
            // playback stops. If it cannot, the post is treated as in place and the slide is
            // checked. An offset of 0 always counts as in place.
            val currentPlace = feedRecyclerViewStateManager.getOffsetToPosition(curentItemIndex)
            // the post is not fully in place while the list can still scroll towards it
            if (currentPlace != 0 && feedRecycler.canScrollVertically(when {
                    currentPlace > 0 -> 1
                    currentPlace < 0 -> -1
                    else -> 0
                })) {
                stopVideoPlayback()
            } else {
                val holder = findItemHolder(postItem.postContent.postId)
                val viewPager = holder?.sliderPager
                // A missing slider pager, or one that is mid-swipe, stops playback until the pager
                // is idle again.
                if (viewPager == null || viewPager.scrollState != SCROLL_STATE_IDLE) {
                    stopVideoPlayback()
                } else {
                    val currentSlide = viewPager.currentItem
                    val sliderItems = postItem.items
                    // Example: with currentItem 2 and an image at index 2 of the post's items, the
                    // cast gives null and playback stops. A VideoSliderItem there selects its
                    // videoId instead.
                    val sliderItem = sliderItems.getOrNull(currentSlide) as? VideoSliderItem
                    if (sliderItem == null) stopVideoPlayback() else {
                        feedViewSelectedVideoObserver.setFeedId(sliderItem.data.videoId)
                    }
                }
            }
        }
    } else stopVideoPlayback()

    /**
     * Fades the top and bottom control layouts in or out over 200 ms.
     */
    fun animateItemLayouts(holder: PostPagerBinding, visible: Boolean) {

        val fade = Fade(if (visible) Fade.IN else Fade.OUT).apply {
            duration = 200
            addTarget(holder.feedItemTopLayout)
            addTarget(holder.feedItemBottomLayout)
        }
        // beginDelayedTransition must run before the visibility changes so the transition records
        // the start state and animates to the new one.
        TransitionManager.beginDelayedTransition(holder.root, fade)
        holder.feedItemTopLayout.visibility = if (visible) View.VISIBLE else View.GONE
        holder.feedItemBottomLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * doOnLayout runs the update right away if the list is laid out with no pending layout, or
     * else after the next layout. Positions are therefore read from a settled layout.
     */
    fun updateWhenLaidOut(isUserAction: Boolean = true, withOverride: Boolean = false) {
        feedRecycler.doOnLayout {
            updateVisibleItems(isUserAction, withOverride)
        }
    }

    override fun render(state: FeedViewState) {
        // sync items
        if (!isBound) {
            // On the first render, items are pushed straight into the state manager; later renders
            // go through the scroll-command or diff paths below.
            feedRenderDelegate.recyclerViewStateManager.setItems(state.items)
        }
        val delegate = feedRenderDelegate
        val recyclerViewState = state.recyclerViewState
        val items = state.items
        val feedItem = state.feedScrollInfo
        // This listener is invoked only when scrolling to a target post succeeds.
        val listener = UpdateTask(5, delegate)
        val layoutTransitionListener = delegate.recyclerViewStateManager
        // Any difference in the recycler state (type, paddings or target post) enters this block.
        // isSame separates a real feed-type switch from the other changes.
        if (layoutTransitionListener.feedTypeState != recyclerViewState) {
            val oldState = layoutTransitionListener.feedTypeState
            val isSame = oldState?.feedType == recyclerViewState.feedType
            val feedType2 = recyclerViewState.feedType
            if (!isSame) {
                // update items
                layoutTransitionListener.items = with(layoutTransitionListener) { items.filterItems(feedType2) }
                layoutTransitionListener.saveScrollState()
            }
            layoutTransitionListener.feedTypeState = recyclerViewState
            if (!isSame) {
                val config = layoutTransitionListener.recyclerViewConfiguration
                if (config != null) {
                    val listDiffer = config.adapter
                    // A pending async diff is cancelled and cleared so that a diff started for the
                    // previous layout does not finish on it.
                    listDiffer.diffJob?.cancel()
                    listDiffer.diffJob = null
                }
                val feedType = layoutTransitionListener.getFeedType()
                // Maps the feed type to its configuration key; a null type gives a null key, and
                // the map lookup then yields no configuration.
                val key = when (feedType) {
                    FeedType.Linear -> "LINEAR_FEED"
                    is FeedType.Grid -> "GRID_FEED"
                    FeedType.CompactLinear -> "COMPACT_LINEAR_FEED"
                    null -> null
                }
                val configuration = layoutTransitionListener.configurations[key]
                val layoutManager = configuration?.layoutManager
                // Example: switching to Grid with 3 columns sets spanCount to 3 on the stored grid
                // layout manager.
                if (layoutManager is GridLayoutManager && feedType2 is FeedType.Grid) {
                    layoutManager.spanCount = feedType2.columnCount
                }
                layoutTransitionListener.recyclerViewConfiguration = configuration
                // get configuration
                val gridLayoutManagerCallback = layoutTransitionListener.getConfiguration(feedType2)
                layoutTransitionListener.recyclerView.let {
                    it.layoutManager = gridLayoutManagerCallback.layoutManager
                    it.setRecycledViewPool(gridLayoutManagerCallback.viewPoolProvider.pool)
                    val currentItems = layoutTransitionListener.items
                    val adapter = gridLayoutManagerCallback.adapter
                    adapter.setItemsImmediately(currentItems)
                    adapter.notifyDataSetChanged()
                    it.adapter = adapter
                }
            }
            // Paddings are reapplied whenever the recycler state changes, not only on type
            // switches.
            val startPaddings = recyclerViewState.startPaddings
            if (startPaddings != null) {
                layoutTransitionListener.applyPaddings(startPaddings)
            }
            // A target post takes precedence. The saved scroll state is restored only on a type
            // switch that has no target post.
            val targetPostId = recyclerViewState.targetPostId
            if (targetPostId != null) {
                if (layoutTransitionListener.scrollToPost(targetPostId)) {
                    listener.invoke()
                }
            } else {
                if (!isSame) {
                    layoutTransitionListener.restoreScrollState()
                }
            }
            if (!isSame) {
                // Listeners are notified after the new layout and scroll position are in place,
                // including the FeedTypeChangeListener registered in init.
                val objectCallback = layoutTransitionListener.itemIds
                for (callback in objectCallback) {
                    callback.onFeedTypeChanged(feedType2)
                }
            }
        }
        // When a scroll command is present, items are set directly instead of diffed, the command
        // runs, and FilterScrolled is then sent to the view actions.
        if (feedItem != null) {
            layoutTransitionListener.setItems(items)
            if (feedItem is ScrollCommand.ScrollToTop) {
                val scrollToTopDelegate = delegate.scrollToTopDelegate
                val layoutManager = scrollToTopDelegate.recyclerViewStateManager.recyclerViewConfiguration
                    ?.layoutManager
                if (layoutManager != null) {
                    val old = layoutManager.findLastVisibleItemPosition()
                    val recyclerView = scrollToTopDelegate.feedRecycler
                    // -1 means nothing is laid out, so an instant jump is used; without
                    // forceSmooth the jump is instant as well.
                    if (old == -1) {
                        recyclerView.scrollToPosition(0)
                    } else if (!feedItem.forceSmooth) {
                        recyclerView.scrollToPosition(0)
                    } else {
                        // Example: with last visible position 12, the list jumps to 5 and then
                        // smooth-scrolls to 0, which bounds the animation length. With 3, the
                        // shared scrollHelper smooth-scrolls straight to 0.
                        if (old > 5) {
                            recyclerView.scrollToPosition(5)
                            recyclerView.smoothScrollToPosition(0)
                        } else {
                            val scrollHelper = scrollToTopDelegate.scrollHelper
                            scrollHelper.targetPosition = 0
                            layoutManager.startSmoothScroll(scrollHelper)
                        }
                        // The "expand_header" result is posted only on the smooth path.
                        scrollToTopDelegate.fragment.setFragmentResult("expand_header", Bundle())
                    }
                }
            } else if (feedItem is ScrollCommand.ScrollToPost) {
                layoutTransitionListener.scrollToPost(feedItem.postId)
            }
            delegate.mviViewActions.sendViewAction(FeedAction.FilterScrolled)
        } else {
            val stateManager = delegate.recyclerViewStateManager
            // Without a scroll command, items are re-filtered for the current type and diffed only
            // when they differ from the stored list.
            val objects = with(stateManager) { state.items.filterItems(getFeedType()) }
            if (stateManager.items != objects) {
                val oldItems = stateManager.items
                stateManager.items = objects
                val firstVisible = stateManager.getFirstVisiblePosition()
                val config = stateManager.recyclerViewConfiguration
                // The transition listener receives the old items, the new items and the first
                // visible position captured before the async diff starts. Without a configuration
                // only the stored list changes.
                config?.adapter?.setItemsAsync(objects, FeedLayoutTransitionListener(stateManager, oldItems, objects, firstVisible))
            }
        }
        val isLoading = state.isLoading
        if (!isLoading) {
            val fragment = delegate.fragment
            // The key includes the fragment's instance key, so each instance gets its own result.
            // It is posted on every render that is not loading, not only on the change out of
            // loading.
            val key = "LOADING_COMPLETED_${fragment.getInstanceKey()}"
            fragment.setFragmentResult(key, Bundle())
        }
        // sync content vs loading
        val delegateBinding = delegate.binding
        val currentItems = delegate.feedConfig
        val animationCallback = state.emptyContent
        // The spinner is stopped whenever the state is not loading or the loading icon is
        // disabled. While loading with the icon enabled, it is stopped only once shimmer items are
        // among the items.
        if (isLoading && !currentItems.disableLoadingIcon) {
            if (items.any { item -> item is ShimmerItem }) {
                delegateBinding.innerRefresh.setRefreshing(false)
            }
        } else {
            delegateBinding.innerRefresh.setRefreshing(false)
        }
        // actionsObserver holds the empty-content state shown last. On a change, the old handler
        // hides its layer and the new one shows it, and a missing handler is skipped.
        val previousState = delegate.actionsObserver
        val layers = delegateBinding.frame
        if (previousState != animationCallback) {
            val states = currentItems.emptyContentStateHandlers
            states[previousState]?.hide(layers)
            states[animationCallback]?.show(layers)
            delegate.actionsObserver = animationCallback
        }
        // The draw event is reported on every render while empty content is set.
        if (animationCallback != null) {
            val drawEventKey = EventDataFactory.forFeedMode(delegate.feedMode)
            delegate.mviDrawEventsTracker.onComponentDrawn(layers, drawEventKey)
        }
        if (!isBound) {
            // These one-time steps run at the end of the first render, after the items and layers
            // have been applied.
            binding.innerRefresh.applyInsetsToRefresh()
            viewLifecycleScope.launch { ObserveLoadingState(this@FeedViewController).run() }
            isBound = true
        }
        // LoadingErrorMessageShown is dispatched before the snackbar is shown. The message appears
        // on every render whose state still has the flag set.
        if (state.showLoadingErrorMessage) {
            dispatchAction(FeedAction.LoadingErrorMessageShown)
            snackbarController.showMessage(Text.Res(R.string.something_went_wrong))
        }
        // Every render recomputes the visible items after layout as a user action, so unchanged
        // positions only refresh playback.
        updateWhenLaidOut(true)
        mviDrawEventsTracker.onScreenDrawn(binding.root, EventDataFactory.forFeedMode(feedMode))
    }

    override fun onViewCreated(view: View) {
    }

    /**
     * Frame-metrics tracking is cancelled when the view stops. The listener is created only in
     * init.
     */
    override fun onStop() {
        frameMetricsReporter.listener?.cancel()
        frameMetricsReporter.listener = null
    }

    override fun saveState(state: Bundle) {
        // The scroll states saved on feed-type switches go into the bundle as a Serializable, so
        // they must be serializable.
        state.putSerializable("RECYCLER_SAVED_SCROLL_STATES", this.feedRecyclerViewStateManager.scrollStates)
    }

    /**
     * Turns adapter change callbacks into a single deferred updateVisibleItems call, made only
     * when a change touches positions near the tracked fully visible item. It uses isUserAction
     * false so the action is re-dispatched even when positions are unchanged.
     */
    inner class FeedAdapterObserver : RecyclerView.AdapterDataObserver() {

        /**
         * Ensures that at most one one-shot layout listener is pending at a time.
         */
        var layoutListenerAdded = false

        override fun onChanged() {
            // A whole-data-set change passes -1 for both ends, which skips the range filter and
            // always schedules an update.
            checkVisibleRange(-1, -1)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            checkVisibleRange(positionStart, positionStart + itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            checkVisibleRange(positionStart, positionStart + itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkVisibleRange(positionStart, positionStart + itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // check if any visible item is removed
            checkVisibleRange(positionStart, positionStart + itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Only the first moved item is checked: its source position first, and its destination
            // if the source is out of range.
            if (!checkVisibleRange(fromPosition, fromPosition + 1)) {
                checkVisibleRange(toPosition, toPosition + 1)
            }
        }

        fun checkVisibleRange(fromPosition: Int, toPosition: Int): Boolean {
            // ranges farther than three items from the tracked position are ignored
            if (fromPosition >= 0 && toPosition >= 0) {
                if (fromPosition > lastFirstFullyVisiblePosition + 3) {
                    return false
                }
                if (toPosition < lastFirstFullyVisiblePosition - 3) {
                    return false
                }
            }
            if (!layoutListenerAdded) {
                layoutListenerAdded = true
                feedRecycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself and clears the flag on the first layout
                        // change, so it fires once per scheduled update.
                        v.removeOnLayoutChangeListener(this)
                        layoutListenerAdded = false
                        updateVisibleItems(isUserAction = false, withOverride = false)
                    }
                })
            }
            return true
        }
    }

    /**
     * Passing null clears the selected video; every failed check in updateVideoPlayback and the
     * non-resumed reset in updateVisibleItems end here.
     */
    fun stopVideoPlayback() = feedViewSelectedVideoObserver.setFeedId(null)
}
