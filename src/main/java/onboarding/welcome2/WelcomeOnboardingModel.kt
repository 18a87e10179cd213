/*
 * Drives the welcome onboarding screen as an MVI model. On creation it starts auth observation and
 * category loading in its scope. Afterwards it turns each WelcomeAction into a state update,
 * analytics, navigation or completion. Two volatile fields, the loaded categories and the selected
 * keys, feed both the shown items and SaveCategoriesContinuation. Skip, close, a successful save
 * and an optional-login sign-in all end in completeOnboarding.
 */
package onboarding.welcome2

import app.account.AccountManagerImpl
import analytics.EventBuilder
import app.analytics.screen.ScreenReporter
import app.analytics.tracking.EventTracker
import app.mvi.BaseMviModel
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.prefs.AppPrefs
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import com.yandex.rhythm.onboarding.about.presentation.model.ApplicationAboutConfig
import com.yandex.rhythm.onboarding.welcome.domain.OnboardingCategoryDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import content.WelcomeContent
import onboarding.welcome.loadCategories
import widgets.AccountItemsView
import onboarding.welcome.OnboardingCategoriesDeps
import onboarding.welcome.OnboardingCategoriesObserverImpl

internal class WelcomeOnboardingModel(
    val accountManager: AccountManagerImpl,
    val preferences: AppPrefs,
    val onboardingCategoriesObserver: OnboardingCategoriesObserverImpl,
    val categoriesInteractor: OnboardingCategoriesDeps,
    private val eventData: EventData,
    scope: CoroutineScope,
    modelViewEvents: ModelViewEvents<WelcomeOnboardingEvent>,
    modelViewState: ViewStateStore<WelcomeOnboardingViewState>,
    screenReporter: ScreenReporter,
    navigator: NavigationController,
) : BaseMviModel<WelcomeOnboardingViewState, WelcomeAction, WelcomeOnboardingEvent>(modelViewState, scope, modelViewEvents),
    EventTracker,
    NavigationController by navigator {

    /**
     * Holds the categories from the last load and stays empty until loading finishes or when it
     * fails.
     */
    @Volatile
    var categorySelection: List<OnboardingCategoryDomain> = emptyList()

    /**
     * Selected keys are id strings, matched to categorySelection by toString.
     */
    @Volatile
    var selectedCategories: Set<String> = emptySet()

    private val screenReporter: ScreenReporter = screenReporter
    private val navigator: NavigationController = navigator

    init {
        // The two jobs run concurrently, and observeLoggedIn launches once more, so auth
        // collection sits in a nested coroutine.
        scope.launch { observeLoggedIn() }
        scope.launch { loadContent() }
    }

    /**
     * Shows the categories to choose from, or the terms screen when there are none or they could
     * not be loaded.
     */
    private suspend fun loadContent() {
        updateState { copy(isLoading = true) }
        // A null load result becomes an empty list, and the next step then shows Agreements
        // instead of categories.
        categorySelection = loadCategories(categoriesInteractor).orEmpty()
        updateState {
            copy(
                screenType = if (categorySelection.isEmpty()) WelcomeContent.Agreements else categoriesContent(),
                isLoading = false,
            )
        }
    }

    /**
     * Rebuilds every item from the current selection: loaded ids 1 and 2 with selection {"2"} give
     * flags false and true.
     */
    private fun categoriesContent() = WelcomeContent.WithItems(
        categorySelection.map { AccountItemsView.Item(it.id.toString(), it.title, it.id.toString() in selectedCategories) },
    )

    /**
     * reportEvent and trackEvent both forward unchanged to screenReporter.trackEvent.
     */
    override fun reportEvent(event: String, components: Array<String>, configuringBlock: (EventBuilder.() -> Unit)?) {
        screenReporter.trackEvent(event, components, configuringBlock)
    }

    override fun <ND : NavigationData<NR>, NR : NavigationResult> navigate(navigationData: ND, withoutAuthorization: Boolean) {
        navigator.navigate(navigationData, withoutAuthorization)
    }

    override suspend fun <ND : NavigationData<NR>, NR : NavigationResult> navigateForResult(data: ND): NR {
        return navigator.navigateForResult(data)
    }

    override fun trackEvent(event: String, components: Array<String>, configuringBlock: (EventBuilder.() -> Unit)?) {
        screenReporter.trackEvent(event, components, configuringBlock)
    }

    override fun handleAction(action: WelcomeAction) {
        when (action) {
            is WelcomeAction.NextClick -> onCategoriesSaveClick()
            is WelcomeAction.BackClick -> dismiss()
            is WelcomeAction.SkipClick -> {
                trackEvent("clicked", arrayOf("skip_button"), null)
                completeOnboarding()
            }
            is WelcomeAction.CloseClick -> completeOnboarding()
            is WelcomeAction.CategoryClick -> {
                val category = action.category
                // The set is reassigned inside the update block, so categoriesContent already sees
                // the toggled selection.
                updateState {
                    // Tapping a category toggles it: a selected slug is removed, any other is
                    // added; the shown items follow the selection.
                    selectedCategories = if (category in selectedCategories) {
                        selectedCategories - category
                    } else {
                        selectedCategories + category
                    }
                    copy(screenType = categoriesContent())
                }
            }
            is WelcomeAction.AboutAppClick -> navigateTo(ApplicationAboutConfig(eventData))
            is WelcomeAction.AgreementClick -> addCallback(NavigationAction.OpenUrlAction(
                NavigationAction.ClickoutData(Text.Res(2132017311, null), "onboarding")
            ))
        }
    }

    private fun observeLoggedIn() {
        // The collection runs in its own child of scope and lasts until the flow completes or the
        // scope ends.
        scope.launch { ObserveLoggedInContinuation(this@WelcomeOnboardingModel)() }
    }

    private fun onCategoriesSaveClick() {
        scope.launch { SaveCategoriesContinuation(this@WelcomeOnboardingModel)() }
    }

    fun completeOnboarding() {
        // SharedPreferences apply updates memory at once and writes to disk in the background.
        preferences.prefs.edit().putBoolean("welcome_onboarding_shown", true).apply()
        // Launches in the observer's own scope.
        onboardingCategoriesObserver.handleScreenShown()
        // This runs after the flag is set, so any reader of welcome_onboarding_shown after the
        // screen leaves sees true.
        clearBackStack()
    }
}
