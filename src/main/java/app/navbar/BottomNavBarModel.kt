/*
 * Runs the bottom navigation bar as an MVI model. View actions arrive in handleAction, which runs
 * a click handler and then rewrites the view state through selectTab. The create-post button
 * instead opens an action sheet and routes the chosen action. Init starts three coroutines on the
 * given scope: two helpers that are handed this model, and a collector that reselects home.
 * reduceBackStack and reduceAuthState return new states built from the back stack and the auth
 * state. Business visibility always needs both the admin flag and an account groupSecondary.
 */
package app.navbar

import app.account.AccountManagerImpl
import android.os.Bundle
import app.auth.AuthState
import app.core.NavigationBackStack
import app.core.PageFlagUpdateStatement
import features.AdminAvailableFlag
import flagvalues.ValueType
import app.mvi.BaseMviModel
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.screen.destination.Destination

import com.yandex.rhythm.business.post.create.CreatePostFragmentConfig
import com.yandex.rhythm.business.post.draft.DraftsFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.dialog.core.ButtonActionsFragmentConfig
import com.yandex.rhythm.dialog.core.model.ButtonAction
import com.yandex.rhythm.metrica.api.EventData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navbar.NavbarObserver
import app.analytics.screen.ScreenReporter
import app.analytics.tracking.EventTracker

internal class BottomNavBarModel(
  scope: CoroutineScope,
  modelViewEvents: ModelViewEvents<BottomNavBarEvent>,
  modelViewState: ViewStateStore<BottomNavBarViewState>,
  val accountManager: AccountManagerImpl,
  val navigationBackStackObserver: PageFlagUpdateStatement,
  val bottomNavBarHomeSecondActivationObserver: NavbarObserver,
  val toastProvider: ToastProvider,
  private val eventData: EventData,
  private val bottomNavBarStackHelper: BottomNavBarStackHelper,
  private val adminAvailableFeatureFlag: AdminAvailableFlag,
  screenReporter: ScreenReporter,
  navigator: NavigationController
) :
  BaseMviModel<BottomNavBarViewState, BottomNavBarAction, BottomNavBarEvent>(
    modelViewState, scope, modelViewEvents
  ),
  EventTracker by screenReporter,
  NavigationController by navigator {

  init {
    // Each launch runs on its own in scope, so none of the three jobs waits for another and each
    // lives as long as scope.
    scope.launch {
      NavBarModelCoroutine(this@BottomNavBarModel)()
    }

    scope.launch {
      // The creator and business profile buttons and the avatar follow the account.
      NavBarStateCoroutine(this@BottomNavBarModel)()
    }

    scope.launch {
      // Each value from trigger selects home and clears the create-post selection, with no screen
      // data and no animation.
      bottomNavBarHomeSecondActivationObserver.trigger.collect {
        selectTab(
          tab = Destination.HomeDestination,
          isCreatePostButtonSelected = false
        )
      }
    }
  }

  private fun onStateChanged(state: BottomNavBarViewState) {
    when {
      state.selectedButton == Destination.BusinessProfileDestination -> {
        selectTab(
          tab = Destination.HomeDestination,
          isCreatePostButtonSelected = true
        )
      }

      state.showBusinessProfileButton -> {
        addCallback(NavigationAction.ResetTabAction(tab = Destination.BusinessProfileDestination))
      }
    }
  }

  /**
   * The when is the return expression, so it must cover every Destination; a new destination will
   * not compile until it gets a name here.
   */
  fun tabName(tab: Destination): String {
    return when (tab) {
      Destination.HomeDestination -> "home"
      Destination.ProfileDestination -> "profile"
      Destination.SearchDestination -> "search"
      Destination.BusinessProfileDestination -> "business_profile"
    }
  }

  fun selectTab(
    tab: Destination,
    screenData: Bundle? = null,
    isAnimationRequired: Boolean = false,
    isCreatePostButtonSelected: Boolean = false
  ) {
    // Screen data and the animation flag are reset to their defaults unless passed.
    // showBusinessProfileButton is recomputed from the current flag and auth state, so any tab
    // switch also refreshes that button.
    updateState {
      copy(
        selectedButton = tab,
        screenData = screenData,
        isAnimationRequired = isAnimationRequired,
        isCreatePostButtonSelected = isCreatePostButtonSelected,
        showBusinessProfileButton = isBusinessProfileButtonAvailable()
      )
    }
  }

  /**
   * The business profile button is shown only with the feature on and a business account signed
   * in.
   */
  private fun isBusinessProfileButtonAvailable(): Boolean =
    adminAvailableFeatureFlag.isEnabled(ValueType.CURRENT_VALUE) &&
      (accountManager.authState.value as? AuthState.LoggedIn)?.account?.groupSecondary != null

  /**
   * Keeps the back stack and selects the tab whose host is on it.
   */
  fun reduceBackStack(state: BottomNavBarViewState, backStack: NavigationBackStack?): BottomNavBarViewState {
    // Walks the back stack ids in order and stops at the first one equal to a tab's host id. For
    // example, ids [other, search host, home host] give SearchDestination. A null back stack or no
    // match only stores the stack and keeps the current selection.
    val tab = backStack?.destinationIds?.firstNotNullOfOrNull { id ->
      TABS.firstOrNull { bottomNavBarStackHelper.getTabViewId(it) == id }
    }
    return if (tab == null) {
      state.copy(backStack = backStack)
    } else {
      state.copy(backStack = backStack, selectedButton = tab, isCreatePostButtonSelected = false)
    }
  }

  /**
   * A business account gets the creator and business profile buttons, with its avatar.
   */
  fun reduceAuthState(state: BottomNavBarViewState, authState: AuthState): BottomNavBarViewState {
    // Any state other than LoggedIn gives a null account, which hides both buttons and clears
    // avatarUrl. A LoggedIn account without groupSecondary also hides both buttons.
    val account = (authState as? AuthState.LoggedIn)?.account
    val isBusiness = adminAvailableFeatureFlag.isEnabled(ValueType.CURRENT_VALUE) && account?.groupSecondary != null
    return state.copy(
      showCreatorButton = isBusiness,
      showBusinessProfileButton = isBusiness,
      avatarUrl = account?.userName,
    )
  }

  override fun handleAction(action: BottomNavBarAction) {
    when (action) {
      BottomNavBarAction.HomeClick -> {
        // The handler gets the state read before selectTab runs, so it still sees the previous
        // selectedButton.
        ItemClickHandler(this, Destination.HomeDestination, null, forceUpdate = false, animate = false)(state.getFlow().value)
        selectTab(
          tab = Destination.HomeDestination,
          isCreatePostButtonSelected = false
        )
      }

      // Runs in a new coroutine on scope. A null result from navigateForResult does nothing, and
      // any actionId other than the two in buttonActions is ignored.
      BottomNavBarAction.CreatePostClick -> scope.launch {
        navigateForResult(ButtonActionsFragmentConfig(
          title = Text.Res(R.string.posting_new_post, null),
          actions = buttonActions,
          eventData = eventData
        ))
          ?.let { result ->
            when (result.actionId) {
              "create_new_post" -> navigateTo(CreatePostFragmentConfig.NewPost)

              "create_post_from_draft" -> {
                // Only a LoggedIn state yields an id, taken from groupSecondary. A null or blank
                // id falls through to the error toast.
                val userId = when (val state = accountManager.authState.value) {
                  is AuthState.LoggedIn -> state.account.groupSecondary
                  is AuthState.LoggedOut, AuthState.Unknown -> null
                }
                if (!userId.isNullOrBlank()) {
                  navigateTo(
                    DraftsFragmentConfig(
                      businessPublicId = userId
                    )
                  )
                } else {
                  // Drafts can't be opened without an account id
                  scope.launch {
                    toastProvider.showError()
                  }
                }
              }
            }
          }
      }

      BottomNavBarAction.ProfileClick -> {
        ItemClickHandler(this, Destination.ProfileDestination, null, forceUpdate = false, animate = false)(state.getFlow().value)
        selectTab(
          tab = Destination.ProfileDestination,
          isCreatePostButtonSelected = false
        )
      }

      BottomNavBarAction.SearchClick -> {
        ItemClickHandler(this, Destination.SearchDestination, null, forceUpdate = false, animate = false)(state.getFlow().value)
        selectTab(
          tab = Destination.SearchDestination,
          isCreatePostButtonSelected = false
        )
      }

      BottomNavBarAction.BusinessProfileClick -> {
        ItemClickHandler(this, Destination.BusinessProfileDestination, null, forceUpdate = false, animate = false)(state.getFlow().value)
        selectTab(
          tab = Destination.BusinessProfileDestination,
          isCreatePostButtonSelected = false
        )
      }
    }
  }

  companion object {
    /**
     * Candidates that reduceBackStack compares with back stack ids, using the helper's host id for
     * each.
     */
    private val TABS = listOf(
      Destination.HomeDestination,
      Destination.SearchDestination,
      Destination.ProfileDestination,
      Destination.BusinessProfileDestination,
    )

    /**
     * These actionId strings must equal the ones matched in the CreatePostClick branch, or a
     * chosen action is ignored.
     */
    private val buttonActions =
      listOf(
        ButtonAction(
          actionId = "create_new_post",
          iconResId = R.drawable.ic_plus_24,
          title = Text.Res(R.string.posting_from_button_action, null),
          rightIconResId = 0
        ),
        ButtonAction(
          actionId = "create_post_from_draft",
          iconResId = R.drawable.ic_write_24,
          title = Text.Res(R.string.posting_from_draft_button_action, null),
          rightIconResId = 0
        )
      )
  }
}
