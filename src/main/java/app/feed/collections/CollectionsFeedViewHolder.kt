/*
 * Binds the collections feed screen's views to an MVI flow. In the init block, user input and
 * child-fragment results become FeedAction dispatches. render turns each CollectionsFeedState into
 * view visibility, a sliding bottom actions panel and a nested feed fragment, while onViewEvent
 * handles one-off menu and reload events. The last rendered state is kept in previousState: render
 * compares against it to decide when to reset the feed, and the snackbar margin callback reads it
 * to size its bottom offset. The nested FeedFragment is looked up or created only during render,
 * so a reload event arriving before that does nothing.
 */
package app.feed.collections

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment
import com.yandex.rhythm.feed.impl.type.FeedType
import app.appbar2.SwipeRefreshEnabler
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.business.ui.ValueSupplier
import app.core.applyInsetsToRefresh
import app.metrics.MviLifecycleReporter
import app.mvi.BaseMviView
import app.navigation2.toBundle
import app.popupmenu.showPopupMenu
import app.loading.registerLoadingCompleted
import app.ui.actions.ClickDispatcher
import app.ui2.SystemInsetsProvider
import app.ui2.applySwipeRefreshColors
import app.rhythm.features.StateUpdateLambda
import app.util.doOnReceive
import collection.header.CollectionHeaderView
import javax.inject.Provider
import kotlin.math.max
import navbar.bottom.BottomBarConfigurationProvider
import com.yandex.rhythm.R
import app.collection3.CollectionErrorReporter
import app.snackbar.SnackbarViewMarginController
import ui.blur.DrawFunction
import viewbinding.BlurredFeedBinding

class CollectionsFeedViewHolder(
    scope: LifecycleCoroutineScope,
    rootView: View,
    private val fragment: CollectionsFeedFragment,
    private val feedFragmentProvider: Provider<FeedFragment>,
    private val collectionsErrorReporter: CollectionErrorReporter,
    private val systemInsetsProvider: SystemInsetsProvider,
    val navbarConfigurationProvider: BottomBarConfigurationProvider,
    val snackbarMarginController: SnackbarViewMarginController,
    private val mviDrawEventsTracker: MviLifecycleReporter,
    config: CollectionsFeedConfig
) : BaseMviView<FeedAction, CollectionsFeedEvent, CollectionsFeedState>(2131558475, scope) {
    /**
     * Stays null until render finds the fragment already in the container or creates it; it
     * remains null while the host fragment's state is saved.
     */
    private var feedFragment: FeedFragment? = null
    val binding: BlurredFeedBinding
    /**
     * Read by the snackbar margin callback as well as by render, so render updates it only after
     * comparing the old selection.
     */
    var previousState: CollectionsFeedState? = null
    private val screenName: String
    /**
     * Null before the first render, so the first comparison with a Boolean is always unequal and
     * the panel gets positioned once.
     */
    private var isBottomBarShown: Boolean? = null
    /**
     * The header view is built on first access, which happens during render or when a ShowMenu
     * event arrives.
     */
    private val menuLazy: Lazy<CollectionHeaderView>

    init {
        val binding = BlurredFeedBinding.bind(rootView)
        this.binding = binding
        // A config with no collection counts as the collection screen, since the null-safe check
        // only matches true.
        this.screenName = if (config.collection?.isDefaultCollection == true) "FavouriteScreen" else "CollectionScreen"
        this.menuLazy = lazy {
            CollectionHeaderView(
                binding.headerFrame, ValueSupplier(4, this), { dispatchAction(FeedAction.MenuButtonClick) },
                StateUpdateLambda(9, this), AvatarLoadErrorHandler(collectionsErrorReporter)
            )
        }
        val editFrame = binding.editButton
        val editInsets = DrawFunction(editFrame, 3, this)
        // The listener returns the insets unchanged so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(editFrame) { _, windowInsets ->
            editInsets(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
            windowInsets
        }
        val swipeRefresh = binding.swipeRefresh
        // Results under this key, posted through the child fragment manager, are handed to
        // PostMetadataReceiver.
        fragment.doOnReceive("post_clicked", fragment.childFragmentManager, PostMetadataReceiver(this))
        swipeRefresh.setOnRefreshListener { dispatchAction(FeedAction.PullToRefresh) }
        // Lets the app bar's scroll offset decide whether pull-to-refresh can start.
        binding.appBar.addOnOffsetChangedListener(SwipeRefreshEnabler(swipeRefresh))
        swipeRefresh.applySwipeRefreshColors()
        if (Build.VERSION.SDK_INT >= 31) {
            swipeRefresh.applyInsetsToRefresh()
        }
        fragment.doOnReceive("FEED_TYPE_CHANGED", fragment.childFragmentManager, FeedTypeReceiver(this))
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = dispatchAction(FeedAction.BackClick)
        }
        // Tied to the view lifecycle, so the callback is removed with the view; while registered
        // and enabled, it takes every back press and turns it into BackClick.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, backCallback)
        binding.addPostButton.setOnClickListener { dispatchAction(FeedAction.AddProductPostClick) }
        binding.likeCollectionButton.setOnClickListener { dispatchAction(FeedAction.LikeButtonClick) }
        binding.shareCollectionButton.setOnClickListener(ClickDispatcher(4, this))
        if (Build.VERSION.SDK_INT < 31) {
            binding.contentLayout.setBackgroundColor(binding.root.getContext().getColor(2131099725))
        }
        // Bound to the view lifecycle, so inset updates stop once the view is destroyed.
        systemInsetsProvider.register(fragment.viewLifecycleOwner.lifecycle, BottomInsetsListener(binding, this))
        // The margin is computed on demand from the last rendered state; before any render it
        // falls back to no actions.
        snackbarMarginController.register(
            { getBottomInset(previousState?.let { hasActions(it) } ?: false) }, fragment.viewLifecycleOwner.lifecycle
        )
    }

    /**
     * Returns how much space content must leave at the bottom. With inset 48 and panel height 120,
     * actions on API 31+ give 48 + 120 = 168 and below 31 give 120. Without actions it is 48 on
     * API 31+ and 0 below.
     */
    fun getBottomInset(hasActions: Boolean): Int {
        val contentLayout = binding.contentLayout
        val bottomInset = systemInsetsProvider.insets.bottom
        val contentHeight = contentLayout.layoutParams.height

        return if (hasActions && Build.VERSION.SDK_INT >= 31) {
            // max keeps at least the system inset when the layout height is a negative
            // LayoutParams constant such as MATCH_PARENT.
            max(bottomInset + contentHeight, bottomInset)
        } else if (hasActions) {
            contentHeight
        } else if (Build.VERSION.SDK_INT < 31) {
            0
        } else {
            bottomInset
        }
    }

    override fun onViewEvent(event: CollectionsFeedEvent) {
        when (event) {
            is CollectionsFeedEvent.ShowMenu -> {
                val menuItems = event.menuItems
                // The popup is anchored to the header's menu icon; each chosen item id goes back
                // to the header view, and returning true marks the click as handled.
                menuLazy.value.binding.value.iconView.showPopupMenu(menuItems) { item ->
                    menuLazy.value.onMenuOptionClick(item.itemId)
                    true
                }
            }
            CollectionsFeedEvent.ReloadContent -> {
                val feedFragment = this.feedFragment
                // Without a feed fragment, no completion callback is registered, so
                // ContentLoadingCompleted is not dispatched for this reload.
                if (feedFragment != null) {
                    feedFragment.registerLoadingCompleted(fragment) { dispatchAction(FeedAction.ContentLoadingCompleted) }
                }
            }
        }
    }

    override fun render(state: CollectionsFeedState) {
        val binding = this.binding
        // 0 and 8 are View.VISIBLE and View.GONE.
        binding.progressBar.setVisibility(if (state.isLoading) 0 else 8)
        // Only stops the spinner; it is shown by the swipe gesture itself.
        if (!state.isRefreshing) {
            binding.swipeRefresh.setRefreshing(false)
        }
        val actionsVisible = hasActions(state)
        val bottomInset = getBottomInset(actionsVisible)
        binding.shareCollectionButton.setVisibility(if (state.canShare) 0 else 8)
        binding.likeCollectionButton.setVisibility(if (state.canLike) 0 else 8)
        binding.likeCollectionButton.setSelected(state.isLiked)
        binding.addPostButton.setVisibility(if (state.canAddPost) 0 else 8)

        val hasActionsView = hasActions(state)
        val contentLayout = binding.contentLayout
        // The panel animates only when its visibility flips, not on every render.
        if (hasActionsView != this.isBottomBarShown) {
            this.isBottomBarShown = hasActionsView
            val topRadius = systemInsetsProvider.insets.bottom
            // The hidden offset pushes the panel fully below the bottom edge: inset 48 plus height
            // 120 moves it 168 pixels down, while shown means translation 0.
            val toY = (topRadius + contentLayout.getLayoutParams().height).toFloat()
            contentLayout.animate()
                .translationY(if (hasActionsView) 0.0f else toY)
                .setDuration(300)
                .setUpdateListener(ToolbarAnimationListener(contentLayout, this))
                .setListener(ToolbarAnimatorListener(contentLayout, hasActionsView, toY.toInt(), this))
                .start()
        }

        // When the selection keeps the bottom bar, its registered height is left untouched.
        if (!state.selection.keepsBottomBar) {
            this.navbarConfigurationProvider.registerBottomBarHeight(bottomInset)
        }

        val headerData = state.headerData
        // On the first render this creates the header view, unless a menu event already has.
        menuLazy.value.binding.value.iconView.setVisibility(if (headerData.hasMenu()) 0 else 8)
        menuLazy.value.binding.value.imageView.setImageResource(headerData.icon().resId)
        // Header content is rendered only when headerData converts to a non-null collection
        // header.
        headerData.toCollectionHeader()?.let { menuLazy.value.render(it) }

        val feedArgs = state.args
        var feedCreated = false
        if (this.feedFragment == null) {
            // Reuses a feed fragment already in the container, such as one restored by the
            // fragment manager after recreation, instead of adding a second one.
            val existingFragment = fragment.childFragmentManager.findFragmentById(R.id.collections_fragment_content_container) as? FeedFragment
            if (existingFragment != null) {
                this.feedFragment = existingFragment
            } else if (!fragment.isStateSaved) {
                val newFragment = feedFragmentProvider.get()
                newFragment.arguments = FeedFragmentConfig(feedArgs.feedMode, feedArgs.eventData).toBundle()
                val manager = fragment.childFragmentManager
                val transaction = manager.beginTransaction()
                transaction.replace(R.id.collections_fragment_content_container, newFragment, null)
                transaction.commit()
                this.feedFragment = newFragment
                feedCreated = true
            }
        }

        val selection = state.selection
        val previousSelection = this.previousState
        // Resets the default feed when the selection type changes, including the first
        // render, where previousState is null, or when the feed fragment was just created.
        // Other state changes keep the current feed.
        if (feedCreated || previousSelection?.selection?.type != selection.type) {
            // The null check skips the reset while no feed fragment exists; when one is created on
            // a later render, feedCreated forces the reset then.
            feedFragment?.setDefaultFeed(
                selection.type,
                selection.eventData,
                Rect().apply { bottom = bottomInset }
            )
        }

        // Stored after the comparison above, so that comparison sees the previous render's
        // selection.
        this.previousState = state
        // Reports a draw on every render, under the screen name chosen in init.
        mviDrawEventsTracker.onScreenDrawn(binding.root, screenName)
    }

    companion object {
        // The bottom actions panel is shown only for a grid feed with at least one available action.
        @JvmStatic
        fun hasActions(state: CollectionsFeedState): Boolean {
            return state.selection.type is FeedType.Grid &&
                    (state.canShare || state.canLike || state.canAddPost)
        }
    }
}
