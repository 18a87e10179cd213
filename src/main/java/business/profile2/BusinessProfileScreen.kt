/*
 * Connects a business profile screen's views to an MVI state stream. Clicks on the header, toolbar
 * and link buttons become ProfileEvent values passed to dispatchAction, and render draws each
 * ScreenState. The init block wires all click and app bar offset listeners once. render sets up
 * the posts pager and tabs only on the first logged-in state, and on every call it syncs tabs,
 * refresh, overlay, visibility, scroll flags, header, texts and cover. onViewEvent handles
 * ContentAction side effects: it either shows an error snackbar or waits for the active page to
 * reload before reporting completion.
 */
package business.profile2

import androidx.lifecycle.LifecycleCoroutineScope
import android.os.Build
import android.view.View
import app.appbar2.AnchorImageVisibility
import app.appbar2.BackgroundToggler
import app.appbar2.SwipeRefreshEnabler
import app.appbar2.ToolbarCrossfader
import app.appbar2.ViewsVisibilityToggle
import errors.ErrorReporter
import app.loading.registerForActiveFragment
import app.image2.ImageSource
import app.image2.loadInto
import app.mvi.MviLifecycleListener
import app.mvi.BaseMviView
import app.snackbar.SnackbarController
import app.ui2.applyInsets
import app.ui2.applySwipeRefreshColors
import app.ui2.bindText
import app.ui2.click
import app.ui2.setTabHorizontalMargins
import app.util.doOnReceive
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.profile.business.BusinessProfileFragment
import feed.state.ScreenEvent
import feed.state.ViewState
import onboarding.welcome2.WelcomeInvokeHandler
import profile.header.ProfileHeaderViewHolder
import ui.CoverImageController
import ui.OverlayController
import ui.blur.dispatchAttached
import ui.isNightMode
import viewbinding.CollapsingPagerBinding

internal class BusinessProfileScreen(
    scope: LifecycleCoroutineScope,
    rootView: View,
    @JvmField internal val pagerAdapter: BusinessPostsPagerAdapter,
    private val activity: MainActivity,
    private val fragment: BusinessProfileFragment,
    private val snackbarController: SnackbarController,
    internal val errorReporter: ErrorReporter,
    private val overlayProgressController: OverlayController,
    private val mviDrawEventsTracker: MviLifecycleListener,
) : BaseMviView<ProfileEvent, ContentAction, ScreenState>(
    2131558457,
    scope,
) {
    internal val binding = CollapsingPagerBinding.bind(rootView)
    private val headerController = ProfileHeaderViewHolder(
        binding.header,
        AvatarLoadErrorListener(errorReporter),
    )
    val coverImageController = CoverImageController(activity, fragment, binding.coverImage, binding.root)
    /**
     * Guards the one-time pager and tab setup in render. It is set only after the mediator is
     * attached and the page callback is registered, and it is never reset. A later logged-in state
     * with different pages therefore only replaces the adapter's tabs.
     */
    private var tabsInitialized = false

    init {
        binding.businessAppbar.dispatchAttached()
        // Results posted under the "post_clicked" key on the child fragment manager are handed to
        // BundleReceiver, together with this screen and the binding.
        fragment.doOnReceive("post_clicked", fragment.childFragmentManager, BundleReceiver(this, 0, binding))
        binding.menuButton.click(::onMenuButtonClicked)
        // The collapsed toolbar's menu button sends the same MenuIconClick event as the expanded
        // one, so both toolbars share one handling path.
        binding.collapsedToolbarMenuButton.click(::onDebugMenuButtonClicked)
        binding.shareButton.setOnClickListener { onSecondaryButtonClicked() }
        binding.settingsButton.click(::onSettingsButtonClicked)
        binding.shareLinkButton.setOnClickListener { onShareLinkClicked() }
        binding.siteLinkButton.setOnClickListener { onActionButtonClicked() }
        // Tapping the description text forwards to the expand button, so the text and the button
        // behave the same way.
        binding.description.setOnClickListener { binding.expandDescriptionButton.performClick() }
        binding.description.setButtons(binding.expandDescriptionButton, binding.collapseDescriptionButton)
        binding.header.icon.apply {
            visibility = View.VISIBLE
            setOnClickListener { onAvatarClicked() }
        }
        applyInsets(
            WelcomeInvokeHandler(binding.expandedToolbar, 1, binding.collapsedToolbar),
            binding.expandedToolbar,
        )

        binding.innerRefresh.setOnRefreshListener(::reloadProfile)
        // Pull-to-refresh is only allowed while the app bar is fully expanded and the pager is idle
        val swipeRefreshEnabler = SwipeRefreshEnabler(binding.innerRefresh)
        binding.businessAppbar.addOnOffsetChangedListener(swipeRefreshEnabler)
        binding.pager.registerOnPageChangeCallback(PageScrollStateListener(swipeRefreshEnabler))
        binding.innerRefresh.applySwipeRefreshColors()
        // Every offset listener added to the app bar receives each offset change. The crossfade,
        // cover anchor, label visibility and toolbar listeners therefore all follow one scroll
        // position.
        binding.businessAppbar.addOnOffsetChangedListener(ToolbarCrossfader(binding.expandedToolbar, binding.collapsedToolbar, binding.coverImagePlaceholder))
        binding.businessAppbar.addOnOffsetChangedListener(
            AnchorImageVisibility(binding.coverImagePlaceholder, binding.coverImage)
        )
        binding.businessAppbar.addOnOffsetChangedListener(
            ViewsVisibilityToggle(
                binding.labelLayout
            )
        )
        binding.businessAppbar.addOnOffsetChangedListener(ToolbarVisibilityListener(this))
        // The background toggler is registered only on API 31 (S) and later; older versions skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.businessAppbar.addOnOffsetChangedListener(
                BackgroundToggler(binding.collapsedToolbar, binding.businessLayoutTabsContainer)
            )
        }
    }

    override fun render(state: ScreenState) {
        val currentScreenState = state
        if (currentScreenState is ScreenState.LoggedInState) {
            val pages = currentScreenState.pages
            // This block runs on the first logged-in state only. It sets the adapter, offscreen
            // limit and initial page, and attaches the tab mediator and page callback, none of
            // which should be attached twice.
            if (!tabsInitialized) {
                pagerAdapter.tabs = pages
                // Finds the page whose postsMode matches the selected one. For example, pages [A,
                // B] with B selected give index 1, which is then shown without animation.
                val pagerIndex = pages.indexOfFirst { it.postsMode == currentScreenState.selectedPage }
                // If the pager has a first child, its overscroll effect is turned off.
                val pager = binding.pager
                (pager.getChildAt(0))?.overScrollMode = View.OVER_SCROLL_NEVER
                pager.adapter = pagerAdapter
                // A limit of 1 keeps one page on each side of the current one created.
                pager.offscreenPageLimit = 1
                pager.setCurrentItem(pagerIndex, false)
                val tabs = binding.feedTabs
                // The mediator takes each tab title from the adapter by position and keeps the
                // selected tab and the current page in step.
                TabLayoutMediator(
                    tabs,
                    pager,
                    pagerAdapter::getTabTextTitle
                ).attach()
                pager.registerOnPageChangeCallback(ProfilePageChangeListener(this))
                tabs.setTabHorizontalMargins()
                tabsInitialized = true
            }
        }
        // This runs for every state. A state that is not logged in gives an empty list, which
        // clears the adapter. Tabs are reassigned only when the list differs, so the first
        // logged-in state, whose tabs were just set above, is skipped.
        val tabs = currentScreenState.asLoggedIn()?.pages
            ?: emptyList()
        if (pagerAdapter.tabs != tabs) {
            pagerAdapter.tabs = tabs
        }
        // The spinner is only switched off here, never on. It starts with the swipe gesture and
        // stays until a state arrives whose isRefreshing is not true.
        if (currentScreenState.asLoggedIn()?.isRefreshing != true) {
            binding.innerRefresh.isRefreshing = false
        }
        ((currentScreenState.asLoggedIn())?.overlayProgress)?.also { progressModel ->
            overlayProgressController.showOverlay(progressModel.text)
        } ?: run {
            // Any state without an overlay progress model, including states that are not logged
            // in, hides the overlay.
            overlayProgressController.hideOverlay()
        }
        val isLoggedInState = currentScreenState is ScreenState.LoggedInState
        // The pager and the loading indicator are exclusive: the pager shows for a logged-in
        // state, and the progress view shows for every other state.
        binding.pager.visibility = if (isLoggedInState) View.VISIBLE else View.GONE
        binding.progress.visibility = if (!isLoggedInState) View.VISIBLE else View.GONE
        val loggedInState = currentScreenState.asLoggedIn()
        binding.collapsingToolbar.run {
            val layoutParams = this.layoutParams as AppBarLayout.LayoutParams
            // When logged in, the toolbar scrolls away and stops at its collapsed height.
            // Otherwise it does not scroll, so the loading screen stays expanded.
            val scrollFlags = if (isLoggedInState) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
            layoutParams.scrollFlags = scrollFlags
            // The params are assigned back so that the view picks up the changed flags.
            this.layoutParams = layoutParams
        }
        binding.menuButton.visibility = if (isLoggedInState) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.businessLayoutTabsContainer.visibility = if (isLoggedInState) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The share button shows only for a logged-in state with a non-blank share link. A missing
        // state or a blank link hides it.
        binding.shareButton.visibility = if (!loggedInState?.shareLink.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The header is bound on every state, whether logged in or not.
        headerController.bind(currentScreenState.getHeaderOrDefault())
        binding.siteLinkButton.bindText(loggedInState?.siteLink)
        binding.description.bindText(loggedInState?.description)
        // In night mode the dark cover URL is used when present, with the light one as fallback.
        // For example, night mode with a null darkCoverUrl picks lightCoverUrl. In day mode the
        // light URL is always used.
        val imageUrl = loggedInState?.cover?.let {
            (if (activity.isNightMode()) it.darkCoverUrl else null) ?: it.lightCoverUrl
        }
        // A missing URL loads ImageSource.Null. tile_background is passed for both drawable
        // arguments, and CoverImageCallback is given this screen.
        binding.coverImage.loadInto(
            CoverImageCallback(this),
            imageUrl?.let { url -> ImageSource.Url(url) } ?: ImageSource.Null,
            R.drawable.tile_background,
            R.drawable.tile_background,
        )

        // This is reported last, after every view has been updated for this state.
        mviDrawEventsTracker.onScreenDrawn(binding.root, "BusinessProfileScreen")
    }

    /**
     * Every click handler below routes through here into dispatchAction.
     */
    fun handleEvent(event: ProfileEvent) = dispatchAction(event)

    private fun onMenuButtonClicked() = handleEvent(ProfileEvent.MenuIconClick)

    private fun onDebugMenuButtonClicked() = handleEvent(ProfileEvent.MenuIconClick)

    private fun onSecondaryButtonClicked() = handleEvent(ProfileEvent.ShareClick)

    private fun onSettingsButtonClicked() = handleEvent(ProfileEvent.SettingsButtonClick)

    private fun onShareLinkClicked() = handleEvent(ProfileEvent.PreviewButtonClick)

    private fun onActionButtonClicked() = handleEvent(ProfileEvent.SiteLinkClick)

    private fun onAvatarClicked() = handleEvent(ProfileEvent.ChangeAvatarButtonClick)

    private fun reloadProfile() = handleEvent(ProfileEvent.PullToRefresh)

    override fun onViewEvent(event: ContentAction) {
        // ShowErrorMessageAction always shows the same generic unknown-error text, whatever the
        // failure was.
        when (event) {
            is ContentAction.ShowErrorMessageAction -> snackbarController.showMessage(
                Text.Res(R.string.error_unknown, null)
            )
            is ContentAction.ReloadContentAction -> {
                // The active page reloads its content; when it is done, refreshing ends.
                fragment.registerForActiveFragment { handleEvent(ProfileEvent.ContentLoadingCompleted) }
            }
        }
    }
}
