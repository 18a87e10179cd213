package app.navbar

import app.account.AccountManagerImpl
import app.analytics.BottomNavBarContract
import app.auth.AuthState
import app.core.PageFlagUpdateStatement
import app.features.AdminAvailableFeatureFlag
import app.mvi.BaseMviModel
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.reporting.ScreenReporter
import app.screen.destination.Destination

import com.yandex.rhythm.business.post.create.TelsaNoFragmentConfig
import com.yandex.rhythm.business.post.draft.SolbeDexFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.dialog.core.ButtonActionsFragmentConfig
import com.yandex.rhythm.dialog.core.model.ButtonAction
import com.yandex.rhythm.metrica.api.EventData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * MVI model for the bottom navigation bar. Screen reporting and navigation calls are delegated to
 * the injected reporter and controller, so this class calls navigateTo and navigateForResult
 * directly.
 */
internal class BottomNavBarModel(
  scope: CoroutineScope,
  modelViewEvents: ModelViewEvents,
  modelViewState: ViewStateStore,
  private val accountManager: AccountManagerImpl,
  private val navigationBackStackObserver: PageFlagUpdateStatement,
  private val bottomNavBarHomeSecondActivationObserver: ContainerSizeProvider,
  private val toastProvider: ToastProvider,
  private val eventData: EventData,
  private val bottomNavBarStackHelper: BottomNavBarStackHelper,
  private val adminAvailableFeatureFlag: AdminAvailableFeatureFlag,
  screenReporter: ScreenReporter,
  navigator: NavigationController
) :
  BaseMviModel<BottomNavBarViewState, BottomNavBarAction, ToastViewEvent>(
    modelViewState, scope, modelViewEvents
  ),
  BottomNavBarContract by screenReporter,
  NavigationController by navigator {

  /**
   * Both collectors run for the life of the given scope. Each one resets the create-post highlight
   * when the selected tab changes from outside a click.
   */
  init {
    scope.launch {
      // Back-stack changes set the selected tab to the destination that was reported, so the bar
      // follows system back navigation.
      navigationBackStackObserver.pageFlagUpdateCoroutine {
        selectTab(
          tab = it,
          isCreatePostButtonSelected = false
        )
      }
    }

    scope.launch {
      // A second activation of Home forces Home to be selected again and drops any screen data or
      // animation flag held in the state.
      bottomNavBarHomeSecondActivationObserver.containerSizeProviderCoroutine {
        selectTab(
          tab = Destination.HomeDestination,
          isCreatePostButtonSelected = false
        )
      }
    }
  }

  /**
   * Selecting the business profile tab is redirected to Home with the create-post button
   * highlighted. Otherwise, when the business button is shown, that tab's stack is reset.
   */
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

  private fun tabName(tab: Destination): String {
    return when (tab) {
      Destination.HomeDestination -> "home"
      Destination.ProfileDestination -> "profile"
      Destination.SearchDestination -> "search"
      Destination.BusinessProfileDestination -> "business_profile"
    }
  }

  /**
   * Every call rebuilds the selection fields. Omitted arguments reset screenData to null and both
   * flags to false, and the business button visibility is read from the feature flag each time.
   */
  private fun selectTab(
    tab: Destination,
    screenData: ScreenData? = null,
    isAnimationRequired: Boolean = false,
    isCreatePostButtonSelected: Boolean = false
  ) {
    updateState { viewState ->
      viewState.copy(
        selectedButton = tab,
        screenData = screenData,
        isAnimationRequired = isAnimationRequired,
        isCreatePostButtonSelected = isCreatePostButtonSelected,
        showBusinessProfileButton = adminAvailableFeatureFlag.isBusinessProfileButtonAvailable
      )
    }
  }

  override fun handleAction(action: BottomNavBarAction) {
    when (action) {
      BottomNavBarAction.HomeClick -> selectTab(
        tab = Destination.HomeDestination,
        isCreatePostButtonSelected = false
      )

      // A dismissed dialog returns null and nothing happens. An unknown action id is ignored.
      BottomNavBarAction.CreatePostClick -> scope.launch {
        navigateForResult(ButtonActionsFragmentConfig(
          title = Text.Res(R.string.posting_new_post, null),
          buttons = buttonActions,
          eventData = eventData
        ))
          ?.let { result ->
            when (result.actionId) {
              "create_new_post" -> navigateTo(TelsaNoFragmentConfig.NewPost)

              "create_post_from_draft" -> {
                // Only a logged-in account supplies an id. LoggedOut and Unknown both fall through
                // to the error toast.
                val userId = when (val state = accountManager.value.authorizedStateFlow.value) {
                  is AuthState.LoggedIn -> state.account.id()
                  is AuthState.LoggedOut, AuthState.Unknown -> null
                }
                // An empty or blank id is treated the same as a missing account.
                if (!userId.isNullOrBlank()) {
                  navigateTo(
                    SolbeDexFragmentConfig(
                      userId = userId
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

      BottomNavBarAction.ProfileClick -> selectTab(
        tab = Destination.ProfileDestination,
        isCreatePostButtonSelected = false
      )

      BottomNavBarAction.SearchClick -> selectTab(
        tab = Destination.SearchDestination,
        isCreatePostButtonSelected = false
      )

      BottomNavBarAction.BusinessProfileClick -> selectTab(
        tab = Destination.BusinessProfileDestination,
        isCreatePostButtonSelected = false
      )
    }
  }

  companion object {
    /**
     * The ids here must match the strings compared in handleAction, or the choice is silently
     * ignored.
     */
    private val buttonActions =
      listOf(
        ButtonAction(
          id = "create_new_post",
          iconId = R.drawable.ic_plus_24,
          name = Text.Res(R.string.posting_from_button_action, null),
          colorAttrId = R.attr.accentColor
        ),
        ButtonAction(
          id = "create_post_from_draft",
          iconId = R.drawable.ic_write_24,
          name = Text.Res(R.string.posting_from_draft_button_action, null),
          colorAttrId = R.attr.accentColor
        )
      )
  }
}
