package onboarding.welcome2

import app.account.AccountManager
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
import onboarding.categories.OnboardingCategoriesInteractor
import onboarding.categories.OnboardingCategoriesObserver

class WelcomeOnboardingModel(
    val accountManager: AccountManager,
    val preferences: AppPrefs,
    val onboardingCategoriesObserver: OnboardingCategoriesObserver,
    val categoriesInteractor: OnboardingCategoriesInteractor,
    private val eventData: EventData,
    scope: CoroutineScope,
    modelViewEvents: ModelViewEvents,
    modelViewState: ViewStateStore,
    screenReporter: ScreenReporter,
    navigator: NavigationController,
) : BaseMviModel<WelcomeOnboardingViewState, WelcomeAction, WelcomeOnboardingEvent>(modelViewState, scope, modelViewEvents),
    EventTracker,
    NavigationController by navigator {

    /**
     * Volatile because these fields are read from coroutines launched on the model's scope as well
     * as written by action handling.
     */
    @Volatile
    var categorySelection: List<OnboardingCategoryDomain> = emptyList()

    @Volatile
    var selectedCategories: Set<String> = emptySet()

    private val screenReporter: ScreenReporter = screenReporter
    private val navigator: NavigationController = navigator

    init {
        // Login observation starts on construction, so login events are handled for the model's
        // whole life.
        scope.launch { observeLoggedIn() }
    }

    override fun reportEvent(event: String, components: Array<String>, configuringBlock: (EventBuilder.() -> Unit)?) {
        screenReporter.reportEvent(event, components, configuringBlock)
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
            is WelcomeAction.NextClick -> withState { onCategoriesSaveClick() }
            is WelcomeAction.BackClick -> withState { dismiss() }
            is WelcomeAction.SkipClick -> {
                trackEvent("clicked", arrayOf("skip_button"), null)
                // Skip is tracked before completing; Close completes without tracking.
                completeOnboarding()
            }
            is WelcomeAction.CloseClick -> completeOnboarding()
            is WelcomeAction.CategoryClick -> {
                val category = action.category
                updateState {
                    // Tapping a category toggles it: a selected slug is removed, any other is
                    // added. The fields are changed in place and the same state is returned.
                    selectedCategories = if (category in selectedCategories) {
                        selectedCategories - category
                    } else {
                        selectedCategories + category
                    }
                    this
                }
            }
            is WelcomeAction.AboutAppClick -> navigateTo(ApplicationAboutConfig(eventData))
            is WelcomeAction.AgreementClick -> addCallback(NavigationAction.OpenUrlAction(
                NavigationAction.ClickoutData(Text.Res(2132017311, null), "onboarding")
            ))
        }
    }

    private fun observeLoggedIn() {
        // This launches a second coroutine inside the one started in init; collection runs until
        // the scope is cancelled.
        scope.launch { ObserveLoggedInContinuation(this@WelcomeOnboardingModel)() }
    }

    private fun onCategoriesSaveClick() {
        // Each Next click starts its own save, so repeated clicks can run saves concurrently.
        scope.launch { SaveCategoriesContinuation(this@WelcomeOnboardingModel)() }
    }

    fun completeOnboarding() {
        // apply writes asynchronously; the flag is kept in memory at once but may reach disk
        // later.
        preferences.sharedPreferences.edit().putBoolean("welcome_onboarding_shown", true).apply()
        // Launches in the observer's own scope.
        onboardingCategoriesObserver.handleScreenShown()
        // Clearing the back stack last leaves the screen after prefs and the observer are updated.
        clearBackStack()
    }
}
