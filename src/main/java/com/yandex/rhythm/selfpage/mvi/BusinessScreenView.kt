/*
 * Binds the business page layout to an MVI loop. Taps on the toolbar buttons, app bar scrolling,
 * pull-to-refresh and results from child fragments become SelfPageUiEvent values sent through
 * dispatch. render pushes each BusinessViewState onto the views, and onViewEvent runs one-off
 * SelfPageIntent effects. The constructor wires every listener once, while render attaches a feed
 * child fragment the first time state carries feed data. feedFragment is shared between render and
 * onViewEvent, so ReloadContent can only register a completion callback after render has attached
 * the feed.
 */
package com.yandex.rhythm.selfpage.mvi

import errors.ErrorReporter
import subscription.ItemAnnotation
import androidx.lifecycle.LifecycleCoroutineScope
import app.appbar2.AnchorImageVisibility
import app.appbar2.BackgroundToggler
import app.appbar2.OneShotScrollListener
import app.appbar2.SwipeRefreshEnabler
import app.appbar2.ToolbarCrossfader
import app.appbar2.ViewsVisibilityToggle
import app.appbar2.syncToolbars
import app.mvi.MviLifecycleListener
import app.business.ui.BusinessViewState
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.loading.registerLoadingCompleted
import app.mvi.BaseMviView
import app.navigation2.toBundle
import app.popupmenu.showPopupMenu
import app.util.doOnReceive
import app.ui2.applySwipeRefreshColors
import app.ui2.setTextOrGone
import app.ui2.setThrottledClickListener
import com.google.android.material.appbar.AppBarLayout
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.R
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import com.yandex.rhythm.post.PostMetadata
import com.yandex.rhythm.selfpage.BusinessFragment
import com.yandex.rhythm.selfpage.mvi.SelfPageIntent.ShowMenu
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.BackClick
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.ContentFirstScroll
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.ContentLoadingCompleted
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.GridPostClick
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.MenuIconClick
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.MenuOptionClick
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.PullToRefresh
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.ShareClick
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.SiteLinkClick
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent.SubscribeSwitchClick
import android.os.Build
import android.view.View
import androidx.fragment.app.commit
import javax.inject.Provider
import profile.header.ProfileHeaderViewHolder
import ui.CoverImageController
import ui.blur.dispatchAttached
import ui.isNightMode
import ui.reportImageLoadError
import viewbinding.DetailScreenBinding

class BusinessScreenView(
    private val feedFragmentProvider: Provider<FeedFragment>,
    private val activity: MainActivity,
    coroutineScope: LifecycleCoroutineScope,
    rootView: View,
    private val fragment: BusinessFragment,
    val errorReporter: ErrorReporter,
    mviDrawEventsTracker: MviLifecycleListener,
) : BaseMviView<SelfPageUiEvent, SelfPageIntent, BusinessViewState>(R.layout.fragment_business, coroutineScope) {

    /**
     * Set by render when the feed child is created or found; it stays null until a state first
     * carries feedFragmentData, so a ReloadContent before that registers nothing.
     */
    private var feedFragment: FeedFragment? = null
    /**
     * Lets the attach logic in render run at most once per view instance, even though render is
     * called for every state.
     */
    private var feedAttached: Boolean = false
    private val mviDrawEventsTracker = mviDrawEventsTracker

    internal val binding: DetailScreenBinding = DetailScreenBinding.bind(rootView)

    /**
     * render binds state.header into these views; avatar load failures are passed to
     * errorReporter.
     */
    private val headerController = ProfileHeaderViewHolder(
        binding = binding.header,
        errorListener = { error -> errorReporter.reportAvatarLoadError(error) }
    )

    val coverImageController = CoverImageController(
        context = activity,
        lifecycleOwner = fragment,
        imageView = binding.coverImage,
        topRefreshLayout = binding.root
    )

    /**
     * Listeners are registered once, at construction, so render only has to update visibility and
     * content.
     */
    init {
        with(binding) {
            appbar.dispatchAttached()
            collapsedToolbar.setNavigationOnClickListener { dispatch(BackClick) }
            backButton.setOnClickListener { dispatch(BackClick) }
            menuButton.setThrottledClickListener { dispatch(MenuIconClick) }
            collapsedToolbarMenuButton.setThrottledClickListener { dispatch(MenuIconClick) }
            shareButton.setOnClickListener { dispatch(ShareClick) }
            subscribeButton.setOnClickListener { dispatch(SubscribeSwitchClick) }
            unsubscribeButton.setOnClickListener { dispatch(SubscribeSwitchClick) }
            unsubscribeButton.setOnClickListener { dispatch(SubscribeSwitchClick) }
            siteLinkButton.setOnClickListener { dispatch(SiteLinkClick) }

            // A tap on the description text behaves like a tap on the expand button.
            description.setOnClickListener { expandDescriptionButton.performClick() }
            description.setButtons(expandDescriptionButton, collapseDescriptionButton)

            syncToolbars(expandedToolbar, collapsedToolbar)
            with(appbar) {
                addOnOffsetChangedListener(ToolbarCrossfader(expandedToolbar, collapsedToolbar, coverImagePlaceholder))
                addOnOffsetChangedListener(AnchorImageVisibility(coverImagePlaceholder, coverImage))
                addOnOffsetChangedListener(ViewsVisibilityToggle(headerContainer))
                // The bar is fully collapsed when the offset cancels the scroll range: a range of
                // 300 with an offset of -300 sums to 0. The collapsed title is then fully opaque,
                // and at any other offset it is fully transparent, with no fade in between.
                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    val collapsed = appBarLayout.totalScrollRange + verticalOffset == 0
                    binding.collapsedToolbarTitle.alpha = if (collapsed) 1f else 0f
                })
                // BackgroundToggler is attached only on Android 12 (API 31) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    addOnOffsetChangedListener(BackgroundToggler(collapsedToolbar))
                addOnOffsetChangedListener(OneShotScrollListener { dispatch(ContentFirstScroll) })
            }

            // Child fragments report grid post taps as a "post_clicked" result. The bundle must
            // hold a PostMetadata under "post_metadata", otherwise the !! throws.
            fragment.doOnReceive("post_clicked", fragment.childFragmentManager) { bundle ->
                dispatch(GridPostClick(bundle.getParcelable<PostMetadata>("post_metadata")!!))
            }

            // root is the refresh layout. SwipeRefreshEnabler listens to app bar offsets and is
            // given root, so whether the pull gesture is available follows the app bar position.
            root.setOnRefreshListener { dispatch(PullToRefresh) }
            with(binding) {
                appbar.addOnOffsetChangedListener(SwipeRefreshEnabler(root))
                root.applySwipeRefreshColors()
            }
        }
    }

    override fun onViewCreated(view: View) {
    }

    /**
     * Single entry point that forwards UI events into the base class action stream, used by every
     * listener above.
     */
    internal fun dispatch(action: SelfPageUiEvent) = dispatchAction(action)

    override fun onViewEvent(event: SelfPageIntent) = when (event) {
        is ShowMenu -> {
            // The popup is anchored to the menu button that is on screen: the collapsed toolbar's
            // button while that toolbar is visible, otherwise the expanded one.
            val anchor = if (binding.collapsedToolbar.visibility == View.VISIBLE) binding.collapsedToolbarMenuButton else binding.menuButton
            // The chosen item's id is dispatched as MenuOptionClick, and returning true marks the
            // click as handled.
            anchor.showPopupMenu(event.items) { dispatch(MenuOptionClick(it.itemId)); true }
        }
        SelfPageIntent.ReloadContent -> {
            // If no feed is attached yet, the safe call skips registration. Otherwise
            // ContentLoadingCompleted is dispatched when the feed reports that loading has
            // finished.
            feedFragment?.registerLoadingCompleted(fragment) { dispatch(ContentLoadingCompleted) }
            Unit
        }
        else -> Unit
    }

    override fun render(state: BusinessViewState) {
        // Runs only on the first state with non-null feedFragmentData. Later states with different
        // feed data do not reconfigure the feed.
        if (!feedAttached && state.feedFragmentData != null) {
            if (feedFragment == null) {
                // After recreation, the child manager may already hold a feed in the container;
                // reusing it avoids adding a second copy.
                val existing = fragment.childFragmentManager
                    .findFragmentById(R.id.container) as? FeedFragment

                if (existing == null) {
                    val newFeedFragment = feedFragmentProvider.get()
                    // Arguments are set before the commit so the new feed is created with this
                    // state's mode and event data.
                    newFeedFragment.arguments = FeedFragmentConfig(state.feedFragmentData.feedMode, state.feedFragmentData.eventData).toBundle()
                    fragment.childFragmentManager.commit {
                        add(R.id.container, newFeedFragment, null)
                    }
                    feedFragment = newFeedFragment
                } else {
                    feedFragment = existing
                }
            }

            feedAttached = true
        }

        // buttons
        binding.collapsedToolbarMenuButton.visibility = if (state.showMenuButton) View.VISIBLE else View.GONE
        binding.menuButton.visibility = if (state.showMenuButton) View.VISIBLE else View.GONE
        // Share is hidden for a null, empty or whitespace-only link.
        binding.shareButton.visibility = if (state.shareLink.isNullOrBlank()) View.GONE else View.VISIBLE

        // header
        headerController.bind(state.header)
        binding.collapsedToolbarTitle.setTextOrGone(state.header.name)

        // State only ever clears the spinner and never starts it. A spinner started by the user's
        // pull stays until a state with isRefreshing false arrives.
        if (!state.isRefreshing)
            binding.swipeRefreshLayout.isRefreshing = false

        // UNSUBSCRIBED shows subscribe and SUBSCRIBED shows unsubscribe. For any other value
        // neither button shows, and for HIDDEN the whole container is gone.
        binding.subscribeButton.visibility = if (state.subscriptionButtonState == ItemAnnotation.UNSUBSCRIBED) View.VISIBLE else View.GONE
        binding.unsubscribeButton.visibility = if (state.subscriptionButtonState == ItemAnnotation.SUBSCRIBED) View.VISIBLE else View.GONE

        binding.subscribeButtonsContainer.visibility = if (state.subscriptionButtonState != ItemAnnotation.HIDDEN) View.VISIBLE else View.GONE

        binding.siteLinkButton.setTextOrGone(state.siteLink)
        binding.description.setTextOrGone(state.description)

        binding.coverImage.loadWithCallback(
            imageSource = state.cover.run { darkCoverUrl.takeIf { activity.isNightMode() } ?: lightCoverUrl }.let { url ->
                if (url != null) ImageSource.Url(url) else ImageSource.Null
            },
            placeholderRes = R.drawable.placeholder_img,
            errorRes = R.drawable.placeholder_img,
            onError = { error -> errorReporter.reporter.reportImageLoadError(error, sourcePrefix = "business_cover", service = "business") },
        )

        // Every render call is reported to the tracker as a drawn "BusinessScreen" on the root
        // view.
        mviDrawEventsTracker.onScreenDrawn(binding.root, "BusinessScreen")
    }

}
