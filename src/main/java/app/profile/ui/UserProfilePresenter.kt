/*
 * Drives the user profile screen as an MVI model. It keeps the profile state and turns UI events
 * into state updates, one-off ProfileEvents, analytics reports and navigation. On creation it logs
 * the profile-opened action, registers an activity callback and launches four collectors in its
 * scope: account events, login state, subscriptions and the saved-posts count. Count changes from
 * these sources go through updateCounts, which merges them with the last known values before
 * rebuilding state. cancelScope undoes this setup by logging the close and removing the callback.
 */
package app.profile.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.account.AccountManagerImpl
import app.auth.accountFrom
import app.core.LifecycleListeners
import app.feed.PostStateHolder
import app.feed.SavedPostsCountObserver
import app.profile.ui.SubscriptionsObserver
import app.links.LinkNavigator
import app.mvi.BaseMviModel
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.popupmenu.ProfileOption
import app.post2.UserAction
import app.prefs.AppPrefs
import screen.ScreenReporter
import screen.reportMenuOptionClick
import app.tracker.useractions.ActionsSaverHolder

import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.onboarding.about.presentation.model.ApplicationAboutConfig
import com.yandex.rhythm.profile.loader.BusinessesLoadFilter
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListConfig

class UserProfilePresenter(
    private val eventData: EventData,
    internal val accountManager: AccountManagerImpl,
    internal val subscriptionsObserver: PostStateHolder,
    internal val savedPostsCountObserver: SavedPostsCountObserver,
    internal val preferences: AppPrefs,
    private val activityCallbackDispatcher: LifecycleListeners,
    private val linkNavigator: LinkNavigator,
    private val tracker: ActionsSaverHolder,
    defaultViewState: ProfileState.Undefined,
    scope: CoroutineScope,
    screenReporter: ScreenReporter,
    navigator: NavigationController,
) : BaseMviModel<ProfileState, UserProfileEvent, ProfileEvent>(
    defaultViewState,
    scope,
), ScreenReporter by screenReporter, NavigationController by navigator {

    /**
     * These flags and last known counts are shared with the launched collectors. They are volatile
     * so that a write made in one coroutine is seen from any thread. A null count means no value
     * has arrived yet.
     */
    @Volatile
    internal var isProfileLoading: Boolean = false
    @Volatile
    internal var isSubscriptionsLoading: Boolean = false
    @Volatile
    internal var isSavedPostsPending: Boolean = false
    @Volatile
    internal var subscriptionsCount: Int? = null
    @Volatile
    internal var savedPostsCount: Int? = null

    /**
     * Set when the user leaves to log in or subscribe, and cleared by activityCallback once an
     * account is present.
     */
    @Volatile
    private var isLoginPending: Boolean = false

    /**
     * Runs on activity lifecycle callbacks from the dispatcher. It clears the pending-login flag
     * only when a login was started and an account can now be read.
     */
    private val activityCallback = Runnable {
        if (isLoginPending && accountManager.accountFrom() != null) {
            isLoginPending = false
        }
    }

    init {
        tracker.actionsSaver.saveAction(UserAction.UserActionType.USER_PROFILE_OPENED)
        activityCallbackDispatcher.addListener(activityCallback)
        this.scope.launch {
            // Each account event ends profile loading and pushes the stored subscriptions count.
            // It falls back to 0 when preferences hold none, so the count is non-null after any
            // such event.
            accountManager.combinedEvents.collect {
                isProfileLoading = false
                updateCounts(subscriptionsCount = preferences.subscriptionsCount ?: 0)
            }
        }

        this.scope.launch {
            // The profile follows the app's login state: logged in, logged out or not known yet.
            AccountChangesObserver(this@UserProfilePresenter).observe()
        }

        this.scope.launch {
            SubscriptionsObserver(this@UserProfilePresenter).observe()
        }

        this.scope.launch {
            // Saved-posts updates leave the subscriptions count at its last value.
            savedPostsCountObserver.observeSavedPostsCount()
                .collect {
                    updateCounts(savedPostsCount = it)
                }
        }
    }

    /**
     * A null argument keeps the previous value, so a caller can update one count alone. Example:
     * with 3 subscriptions stored, updateCounts(savedPostsCount = 5) stores 5 and builds the state
     * withCounts(3, 5).
     */
    internal fun updateCounts(subscriptionsCount: Int? = null, savedPostsCount: Int? = null) {
        if (subscriptionsCount != null) {
            this.subscriptionsCount = subscriptionsCount
        }

        if (savedPostsCount != null) {
            this.savedPostsCount = savedPostsCount
        }

        updateState {
            withCounts(this@UserProfilePresenter.subscriptionsCount, this@UserProfilePresenter.savedPostsCount)
        }
    }

    /**
     * Logs the close action first, then cancels the scope, then unregisters the activity callback
     * so it no longer runs for this presenter.
     */
    override fun cancelScope() {
        tracker.actionsSaver.saveAction(UserAction.UserActionType.USER_PROFILE_CLOSED)
        super.cancelScope()
        activityCallbackDispatcher.removeListener(activityCallback)
    }

    override fun handleAction(action: UserProfileEvent) {
        when (action) {
            is UserProfileEvent.MenuClick -> {
                reportEvent("opened", arrayOf("menu"), null)
                // A missing account counts as not registered, so the extra option appears.
                // listOfNotNull drops the null that takeIf returns, which gives three options for
                // registered users and four otherwise.
                val isLogged = accountManager.accountFrom()?.isRegistered == true
                // The subscription option is offered only to users without a registered account
                val options = listOfNotNull(
                    ProfileOption(R.id.menu_item_about, R.string.settings_info_about_app_title),
                    ProfileOption(R.id.menu_item_login, R.string.user_profile_login_and_favorites),
                    ProfileOption(R.id.menu_item_subscription, R.string.user_profile_drawer_logout).takeIf { isLogged.not() },
                    ProfileOption(R.id.menu_item_logout, R.string.user_profile_logout_hamburger),
                )
                sendEvent(ProfileEvent.ShowMenu(options))
            }

            is UserProfileEvent.MenuOptionClick -> {
                reportMenuOptionClick(this@UserProfilePresenter, action.optionId)
                // Any id outside the four menu options throws, so each new option needs a branch
                // here.
                when (action.optionId) {
                    R.id.menu_item_logout ->
                        addCallback(NavigationAction.LogoutAction)
                    R.id.menu_item_about -> {
                        navigateTo(ApplicationAboutConfig(eventData))
                    }
                    R.id.menu_item_login -> {
                        // Both login paths mark a pending login, which activityCallback clears
                        // once an account exists.
                        isLoginPending = true
                        linkNavigator.openSupport("profile")
                    }
                    R.id.menu_item_subscription -> {
                        isLoginPending = true
                        addCallback(
                            NavigationAction.OpenUrlWithAuthAction(
                                NavigationAction.ClickoutData(Text.Res(R.string.user_profile_login_and_favorites_clickout, null), "profile")
                            )
                        )
                    }
                    else -> {
                        throw IllegalStateException("Unknown optionId ${action.optionId}")
                    }
                }
            }

            is UserProfileEvent.LoginClick -> {
                reportEvent("clicked", arrayOf("login_button"), null)
                addCallback(NavigationAction.LoginAction)
            }

            is UserProfileEvent.AboutAppClick -> {
                navigateTo(ApplicationAboutConfig(eventData))
            }

            is UserProfileEvent.SubscriptionsClick -> {
                reportEvent("clicked", arrayOf("subscriptions"), null)
                updateStateDirect { navigateTo(SubscriptionsListConfig(BusinessesLoadFilter.CurrentUserSubscriptions, eventData)) }
            }

            is UserProfileEvent.PullToRefresh -> {
                // The reload runs in its own coroutine, and this branch does not touch
                // isRefreshing; ContentLoadingCompleted clears it.
                scope.launch {
                    accountManager.reloadAccountData(forceServerRequest = true)
                }
            }

            is UserProfileEvent.ContentLoadingCompleted -> {
                updateState {
                    // Only a logged-in state has its refresh flag cleared. When asLoggedIn()
                    // yields null, the state is returned unchanged.
                    asLoggedIn()?.copy(isRefreshing = false) ?: this
                }
            }

            is UserProfileEvent.ContentFirstScroll -> {
                reportEvent("scroll", emptyArray(), null)
            }
        }
    }
}
