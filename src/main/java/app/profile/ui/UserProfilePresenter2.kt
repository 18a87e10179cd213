/*
 * Draws the profile screen's state onto an app bar and pager layout, and turns user input into
 * UserProfileEvent actions. The init block wires clicks, swipe-to-refresh and the app bar offset
 * listeners once. render then runs for each ProfileState and sets the pager tabs, the refresh
 * spinner, the swipe enabling, view visibility and the header. onViewEvent handles one-off events:
 * it shows the popup menu or triggers a reload. The pager adapter is attached only on the first
 * LoggedIn state, and later tab changes go through notifyDataSetChanged.
 */
package app.profile.ui

import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import app.appbar2.AnchorImageVisibility
import app.appbar2.BackgroundToggler
import app.appbar2.OneShotScrollListener
import app.appbar2.SwipeRefreshEnabler
import app.appbar2.ToolbarCrossfader
import app.appbar2.ViewsVisibilityToggle
import app.appbar2.syncToolbars
import app.loading.registerForActiveFragment
import app.profile.ui.asLoggedIn
import app.mvi.MviLifecycleListener
import app.mvi.BaseMviView
import app.popupmenu.showPopupMenu
import errors.ErrorReporter as AvatarReporter
import app.ui2.ClickBinder
import app.ui2.applySwipeRefreshColors
import com.yandex.rhythm.R
import com.yandex.rhythm.profile.user.UserProfileFragment
import profile.header.ProfileHeader
import profile.header.ProfileHeaderViewHolder
import ui.blur.dispatchAttached
import viewbinding.AppBarPagerBinding

class UserProfilePresenter2(
    private val pagerAdapter: UserProfilePagerAdapter,
    private val fragment: UserProfileFragment,
    private val mviDrawEventsTracker: MviLifecycleListener,
    scope: LifecycleCoroutineScope,
    rootView: View,
    errorReporter: AvatarReporter,
) : BaseMviView<UserProfileEvent, ProfileEvent, ProfileState>(R.layout.fragment_stub, scope) {

    private val binding = AppBarPagerBinding.bind(rootView)
    private val swipeRefreshController = SwipeRefreshEnabler(binding.swipeRefreshLayout)
    private val headerPresenter = ProfileHeaderViewHolder(binding.header, AvatarLoadErrorListener(errorReporter))
    /**
     * Set once the adapter is attached to the pager and never reset, so later LoggedIn states do
     * not attach it again.
     */
    private var pagesBound = false

    init {
        with(binding) {
            appbar.dispatchAttached()

            ClickBinder.bind(menuButton) {
                dispatch(UserProfileEvent.MenuClick.INSTANCE)
            }

            // The collapsed toolbar button reuses the expanded button's handler, so both dispatch
            // the same MenuClick.
            ClickBinder.bind(collapsedToolbarMenuButton) { menuButton.callOnClick() }
            ClickBinder.bind(loginButton) { dispatch(UserProfileEvent.LoginClick.INSTANCE) }
            // Tapping the icon moves the pager back to its first tab.
            iconView.setOnClickListener { pager.currentItem = 0 }
            headerPresenter.setActionListener(ProfileHeader.StatisticType.SUBSCRIPTIONS_COUNT) {
                dispatch(UserProfileEvent.SubscriptionsClick.INSTANCE)
            }
            appbar.addOnOffsetChangedListener(ToolbarCrossfader(expandedToolbar, collapsedToolbar, coverImagePlaceholder))
            appbar.addOnOffsetChangedListener(AnchorImageVisibility(coverImagePlaceholder, coverImage))
            appbar.addOnOffsetChangedListener(swipeRefreshController)
            appbar.addOnOffsetChangedListener(ViewsVisibilityToggle(loginLayout, coverImageOverlay))
            appbar.addOnOffsetChangedListener(OneShotScrollListener { dispatch(UserProfileEvent.ContentFirstScroll.INSTANCE) })
            // BackgroundToggler is only registered on Android 12 (API level S) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                appbar.addOnOffsetChangedListener(BackgroundToggler(collapsedToolbar))
            }

            syncToolbars(expandedToolbar, binding.collapsedToolbar)

            swipeRefreshLayout.setOnRefreshListener {
                dispatch(UserProfileEvent.PullToRefresh.INSTANCE)
            }
            swipeRefreshLayout.applySwipeRefreshColors()
            // The pager's first child is its inner scrolling list.
            pager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    override fun render(state: ProfileState) {
        var isLoggedIn = true
        when (state) {
            is ProfileState.LoggedIn -> {
                // The pages assigned here also make the tab comparison below find no difference on
                // this pass, so the first bind does not call notifyDataSetChanged.
                if (!pagesBound) {
                    pagerAdapter.tabs = state.pages
                    binding.pager.adapter = pagerAdapter
                    binding.pager.offscreenPageLimit = 1
                    pagesBound = true
                }
            }

            // Both LoggedOut and Undefined count as not logged in for the visibility and swipe
            // logic below.
            ProfileState.LoggedOut, is ProfileState.Undefined -> {
                isLoggedIn = false
            }
        }

        // This only ever stops the spinner, unless the state is LoggedIn with isRefreshing true;
        // it never starts it.
        if (state.asLoggedIn()?.isRefreshing != true) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // States other than LoggedIn clear the tabs. The check uses list equality, so an unchanged
        // tab list does not trigger a redundant notifyDataSetChanged.
        val pages = (state.asLoggedIn()?.pages ?: emptyList())
        if (pagerAdapter.tabs != pages) {
            pagerAdapter.tabs = pages
            pagerAdapter.notifyDataSetChanged()
        }
        // suppressed should equal !isLoggedIn, so it is flipped only when it equals isLoggedIn.
        // For example, a logged-in state with suppressed true sets it to false and then recomputes
        // the enabled state.
        if (swipeRefreshController.suppressed == isLoggedIn) {
            swipeRefreshController.suppressed = !isLoggedIn
            swipeRefreshController.updateEnabled()
        }
        // The progress shows only for Undefined and the login content only for LoggedOut, so
        // Undefined shows neither the pager nor the login content.
        binding.loginProgress.isVisible = state is ProfileState.Undefined
        binding.pager.isVisible = isLoggedIn
        binding.appbar.isVisible = isLoggedIn
        binding.coverImage.isVisible = isLoggedIn
        binding.coverImageOverlay.isVisible = isLoggedIn
        binding.menuButton.isVisible = isLoggedIn
        binding.loginContent.isVisible = state == ProfileState.LoggedOut
        state.asLoggedIn()?.let {
            headerPresenter.bind(it.header)
        }
        // Each render reports a drawn screen, named by whether the login content or the profile is
        // visible.
        if (binding.loginContent.isVisible) {
            mviDrawEventsTracker.onScreenDrawn(binding.root, "ProfileLogin")
        } else {
            mviDrawEventsTracker.onScreenDrawn(binding.root, "ProfileScreen")
        }
    }

    private fun dispatch(action: UserProfileEvent) = dispatchAction(action)

    override fun onViewEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.ShowMenu -> {
                // Anchor the menu to whichever toolbar is currently shown.
                val anchor = if (binding.collapsedToolbar.isVisible) {
                    binding.collapsedToolbarMenuButton
                } else {
                    binding.menuButton
                }
                // The listener forwards the chosen item's itemId and returns true, the usual value
                // for a menu click that has been handled.
                anchor.showPopupMenu(event.menuItems) {
                    dispatch(UserProfileEvent.MenuOptionClick(it.itemId))
                    true
                }
            }

            ProfileEvent.ReloadContent -> {
                // A reload reuses the same PullToRefresh action as a user swipe, but it goes
                // through registerForActiveFragment on the fragment instead of being dispatched
                // directly.
                fragment.registerForActiveFragment {
                    dispatch(UserProfileEvent.PullToRefresh.INSTANCE)
                }
            }
        }
    }
}
