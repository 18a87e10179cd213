/*
 * Runs the bouncer login as a loop of flows. A view wish is mapped to an action and emitted into
 * one shared action stream. That stream feeds the reducer, which rewrites the state, and the
 * actors and middlewares, whose answers are emitted back into the same stream. The state flow and
 * the action stream live in a view model and are wired once per view model, guarded by its running
 * flag. Each activity instance only subscribes its wishes and its renderer. Rendering swaps the
 * single child of a frame and stops at the first finished result, which becomes the activity
 * result.
 */
package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.internal.ui.sloth.slothUiFactory
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.LoginResultConverter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.coroutineDispatchers
import com.yandex.passport.internal.di.component.getClientTokenUseCase
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MetricaReporter
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.ActivityLauncher
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.model.FullscreenStateFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerActors
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerFlowActor
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerInitMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewares
import com.yandex.passport.internal.ui.bouncer.model.middleware.ClientTokenMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteBlockedMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.LoadAccountsMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.RestartActor
import com.yandex.passport.internal.ui.bouncer.model.middleware.RouteActor
import com.yandex.passport.internal.ui.bouncer.model.middleware.SortAccountsMiddleware
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab
import com.yandex.passport.internal.ui.common.ProgressSlab
import com.yandex.passport.internal.usecase.BouncerAccountsUseCase
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import com.yandex.passport.internal.usecase.LoadRelevantAccountsUseCase
import com.yandex.passport.internal.di.component.slothDependenciesFactory
import com.yandex.passport.internal.di.component.slothStandalonePerformConfiguration
import com.yandex.passport.internal.report.EventTimeline
import com.yandex.passport.internal.ui.bouncer.model.AdditionalInfoSaver
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventMapper
import com.yandex.passport.internal.ui.bouncer.model.middleware.StartSlothMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.ShowMansionMiddleware
import com.yandex.passport.internal.features.LoginFlowPolicy
import com.yandex.passport.internal.report.reporters.FeatureOnlyReporter
import com.yandex.passport.internal.ui.bouncer.model.sloth.PrimarySlothPerformConfiguration
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothConfiguration
import com.yandex.passport.internal.ui.bouncer.sloth.SlothComponent
import com.yandex.passport.internal.ui.bouncer.sloth.SlothDependencies
import com.yandex.passport.internal.ui.bouncer.sloth.SlothWishConsumer
import com.yandex.passport.internal.ui.sloth.SlothProgressHelper
import com.yandex.passport.sloth.ui.SlothUiData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The bouncer screen: login with the login properties of its intent. Wishes of its views
 * ([BouncerWishSource]) become actions; the actors and middlewares answer actions with actions,
 * the reducer folds each into the [BouncerState], and the state is shown: loading, the account
 * list (roundabout), the web sign-in (sloth) or the native sign-in screens (fallback); a result ends the screen with its
 * login outcome. The model's flows live in a view model, so a recreated screen goes on. The
 * store and renderer BouncerStore and BouncerStateRenderer are built, but nothing
 * creates them: their result handler comes from a dagger provider, and no dagger graph is built.
 */
internal open class BouncerActivity : BaseActivity() {

    companion object {
        /**
         * Key under which the intent's extras carry the LoginProperties read in onCreate.
         */
        const val KEY_LOGIN_PROPERTIES = "passport-login-properties"
    }

    /** The model's state and actions, kept while the screen is recreated (a rotation). */
    internal class Model : ViewModel() {
        /**
         * Starts from a default BouncerState; in this class only the reducer's collector writes to
         * it.
         */
        val state = MutableStateFlow(BouncerState())
        /**
         * Has no replay, so an action emitted while nothing collects is lost. The 16 extra slots
         * let emitters run ahead of slow collectors before emit suspends.
         */
        val actions = MutableSharedFlow<BouncerAction>(extraBufferCapacity = 16)
        /**
         * Set once the reducer and actors are launched, so a recreated activity that shares this
         * view model does not launch them a second time.
         */
        var running = false

        /** The state after [action]. */
        fun reduce(state: BouncerState, action: BouncerAction): BouncerState = when (action) {
            is BouncerAction.LoadAccounts ->
                state.copy(loginProperties = action.loginProperties).let { it.copy(uiState = FullscreenStateFactory.create(it, false)) }
            is BouncerAction.SortAccounts -> state.copy(bouncerParameters = action.bouncerParameters)
            is BouncerAction.Route -> state.copy(bouncerParameters = action.bouncerParameters)
            is BouncerAction.ShowRoundabout -> state.copy(uiState = action.roundabout)
            is BouncerAction.Fallback -> state.copy(uiState = action.fallback)
            is BouncerAction.ShowSloth -> state.copy(uiState = action.sloth)
            is BouncerAction.OnResult -> state.copy(result = action.bouncerResult)
            is BouncerAction.Error -> state.copy(result = BouncerResult.Error(action.tag, action.description))
            else -> state
        }
    }

    /**
     * Point at the view model's flows once onCreate has run; the same flow objects outlive this
     * activity instance.
     */
    private lateinit var state: MutableStateFlow<BouncerState>
    private lateinit var actions: MutableSharedFlow<BouncerAction>
    /**
     * The ui state last put on screen, so render can skip a state it has already shown. It is null
     * until the first render or the restore in onCreate.
     */
    private var shownUiState: BouncerUiState? = null

    private lateinit var wishSource: BouncerWishSource
    /**
     * The activity's only content view; show keeps exactly one slab view inside it at a time.
     */
    private lateinit var frame: FrameLayout
    private lateinit var loading: ProgressSlab
    private lateinit var roundaboutSlab: RoundaboutSlab
    private lateinit var fallbackSlab: FallbackSlab
    private lateinit var slothSlab: SlothComponent
    /**
     * The coroutine that binds the sloth page; it is cancelled whenever another ui state is
     * rendered.
     */
    private var slothBinding: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every dependency below is built by hand from the process-wide component.
        val component = PassportDi.getPassportProcessGlobalComponent()
        // checkNotNull throws IllegalStateException if no reporter has been set on PassportDi
        // before this screen opens.
        val eventReporter = EventReporter(MetricaReporter(checkNotNull(PassportDi.reporter)), component.reportContext, component.featureFlags)
        val reporter = AccountsReporter(eventReporter, component.featureFlags, component.accountsRetriever)
        // Created for each activity instance and handed to every slab, so their clicks and results
        // come back through its wishFlow.
        wishSource = BouncerWishSource(this)
        frame = FrameLayout(this)
        setContentView(frame)
        loading = ProgressSlab(this, ProgressProperties())
        roundaboutSlab = RoundaboutSlab(this, wishSource)
        fallbackSlab = FallbackSlab(this, wishSource, reporter)
        slothSlab = SlothComponent(
            slothUiFactory(),
            SlothDependencies(ProgressProperties(), SlothProgressHelper(0)),
            SlothWishConsumer(this, wishSource),
        )
        // Back presses are posted as a Back wish, so toAction decides between returning to the
        // list and cancelling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = wishSource.postWish(BouncerWish.Back)
        })

        val actors = BouncerActors(
            BouncerInitMiddleware(component.properties, component.accountsRetriever, component.flagRepository),
            RouteActor(),
            RestartActor(),
            BouncerFlowActor(component.currentAccountManager, component.accountRemover),
            ClientTokenMiddleware(component.getClientTokenUseCase),
        )
        val middlewares = BouncerMiddlewares(
            SortAccountsMiddleware(BouncerAccountsUseCase(component.coroutineDispatchers.defaultDispatcher)),
            StartSlothMiddleware(
                component.flagRepository,
                SlothConfiguration(
                    component.slothDependenciesFactory,
                    PrimarySlothPerformConfiguration(component.slothStandalonePerformConfiguration.primarySlothPerformBinder),
                ),
                BouncerEventMapper(AdditionalInfoSaver(), EventTimeline(), applicationContext, reporter),
            ),
            ShowMansionMiddleware(
                LoginFlowPolicy(component.flagRepository), component.properties, component.flagRepository,
                FeatureOnlyReporter(eventReporter, component.featureFlags),
            ),
            DeleteBlockedMiddleware(
                component.accountsRetriever,
                DeleteAccountUseCase(component.coroutineDispatchers, component.accountsUpdater, component.eventReporter, component.databaseHelper),
            ),
            LoadAccountsMiddleware(LoadRelevantAccountsUseCase(component.coroutineDispatchers, component.accountsRetriever)),
        )
        // The provider returns the same Model to a recreated activity, which lets the wiring below
        // keep running across a rotation.
        val model = ViewModelProvider(this)[Model::class.java]
        state = model.state
        actions = model.actions
        // Wiring runs at most once per view model, in viewModelScope, so it outlives a recreated
        // activity and stops when the model is cleared. The merged answers of the actors and
        // middlewares are emitted back into actions, where the reducer and every actor see them
        // again, so one action can set off a chain of further ones.
        if (!model.running) {
            model.running = true
            // Local copies let the lambdas below capture only the view model's flows, not this
            // activity, which viewModelScope would otherwise keep alive.
            val state = model.state
            val actions = model.actions
            // The reducer listens first, so it sees every action that the actors answer.
            actions.onEach { state.value = model.reduce(state.value, it) }.launchIn(model.viewModelScope)
            // The accounts load through the load middleware ([LoadAccountsMiddleware]), not the init actor.
            listOf(actors.routeActor, actors.restartActor, actors.flowActor, actors.clientTokenActor)
                .map { it.createActor(actions, state) }
                .plus(listOf(middlewares.sortAccountsMiddleware, middlewares.startSlothMiddleware, middlewares.showMansionMiddleware, middlewares.deleteBlockedMiddleware, middlewares.loadAccountsMiddleware).map { it.accept(actions) })
                .merge().onEach(actions::emit).launchIn(model.viewModelScope)
        }
        // Collected in lifecycleScope, so each activity instance maps its own wishes and stops
        // collecting when it is destroyed; a wish that toAction maps to null is dropped.
        wishSource.wishFlow.onEach { wish -> toAction(wish)?.let { actions.emit(it) } }.launchIn(lifecycleScope)
        // Recreated over the sign-in screens that it opened, the screen leaves them open: their
        // result comes to the new launcher.
        if (savedInstanceState != null && state.value.uiState is BouncerUiState.Fallback) {
            // Marking the restored Fallback state as shown stops render from launching the sign-in
            // screens a second time.
            shownUiState = state.value.uiState
            // Only the loading view sits under the sign-in screens that are still open.
            show(loading.view)
        }
        // A state flow hands its current value to each new collector, so a recreated activity
        // redraws at once from the kept state.
        state.onEach(::render).launchIn(lifecycleScope)

        // Null when the intent has no extras or no properties under the key; in that case no load
        // is started.
        val loginProperties = intent.extras?.getParcelable<LoginProperties>(KEY_LOGIN_PROPERTIES)
        // Runs only on a first creation; after a rotation the kept state goes on, and a second
        // ActivityOpen would start LoadAccounts again.
        if (savedInstanceState == null && loginProperties != null) {
            // emit suspends, so it runs in a coroutine. The wish then goes through wishFlow and
            // toAction like any view wish, and the collector above has already been launched.
            lifecycleScope.launch { wishSource.wishFlow.emit(BouncerWish.ActivityOpen(loginProperties)) }
        }
    }

    /** The action that a wish of the screen asks for; null for a wish that this screen ignores. */
    private fun toAction(wish: BouncerWish): BouncerAction? {
        // A single snapshot of the state, so every branch below reads the same values even if the
        // reducer moves on meanwhile.
        val current = state.value
        // OnChallengeResult, Retry, ChooseAccountAnotherWay and SelectChild fall to the else
        // branch and produce no action here.
        return when (wish) {
            is BouncerWish.ActivityOpen -> BouncerAction.LoadAccounts(wish.loginProperties)
            is BouncerWish.SelectAccount -> BouncerAction.AccountSelected(wish.selectedAccount, wish.badges)
            is BouncerWish.DeleteAccount -> BouncerAction.DeleteAccount(wish.accountToDelete)
            // Gives no action until the reducer has set bouncer parameters, so an early AddAccount
            // is ignored. Only CommonAccount entries are passed on as master accounts; other
            // account kinds are left out.
            BouncerWish.AddAccount -> current.bouncerParameters?.let { parameters ->
                BouncerAction.ShowMansion(
                    properties = parameters.loginProperties,
                    masterAccounts = parameters.accounts.mapNotNull { (it as? BouncerAccountState.CommonAccount)?.masterAccount },
                    isRelogin = false,
                    canGoBack = true,
                )
            }
            is BouncerWish.OnFallbackResult -> BouncerAction.ProcessFallbackResult(wish.code, wish.data)
            // A closed sign-in goes back to the list where it may; elsewhere back ends the login.
            BouncerWish.Cancel, BouncerWish.Back ->
                if ((current.uiState as? BouncerUiState.Fallback)?.canGoBack == true) BouncerAction.Reset
                else BouncerAction.OnResult(BouncerResult.Cancelled)
            // Finish always cancels, whatever the ui state, unlike Cancel and Back.
            BouncerWish.Finish -> BouncerAction.OnResult(BouncerResult.Cancelled)
            else -> null
        }
    }

    /** Shows the state's screen part, or ends the screen with its result. */
    private suspend fun render(state: BouncerState) {
        val result = state.result
        // Any result other than Processing ends the screen, whatever the ui state.
        if (result != BouncerResult.Processing) {
            finishWith(state, result)
            return
        }
        val uiState = state.uiState
        // render runs for every state change, including ones that only touch bouncerParameters.
        // Comparing the ui state stops those changes from rebinding the list or relaunching the
        // sign-in screens.
        if (uiState == shownUiState) return
        shownUiState = uiState
        // Any earlier sloth binding is stopped before a new ui state is shown, whether or not the
        // new state is sloth.
        slothBinding?.cancel()
        when (uiState) {
            is BouncerUiState.Loading -> show(loading.view)
            is BouncerUiState.Roundabout -> {
                roundaboutSlab.bind(uiState)
                show(roundaboutSlab.view)
            }
            is BouncerUiState.Fallback -> {
                // The loading view stays behind the sign-in screens that performBind launches.
                show(loading.view)
                fallbackSlab.performBind(uiState)
            }
            // The web sign-in's page shows in the sloth screen while its session runs.
            is BouncerUiState.Sloth -> {
                // slab is the sloth component's dependencies, which carry both the page view and
                // its bind call.
                val slab = slothSlab.dependencies
                show(slab.view)
                // bind runs in lifecycleScope until the next ui state cancels it through
                // slothBinding, or until the activity is destroyed.
                slothBinding = lifecycleScope.launch { slab.bind(SlothUiData(uiState.interactor)) }
            }
            else -> Unit
        }
    }

    private fun show(view: android.view.View) {
        // Skips a view that is already in the frame, so showing the same view twice leaves it in
        // place.
        if (view.parent === frame) return
        frame.removeAllViews()
        frame.addView(view)
    }

    private fun finishWith(state: BouncerState, result: BouncerResult) {
        // render may see more finished states while the activity closes; only the first one is
        // delivered.
        if (isFinishing) return
        // Example: a Success whose phoneNumber is null takes the state's phoneNumber instead.
        val outcome = when (result) {
            // Cancelled and Error both reach the caller as Dismissed, while Dismissed reaches it
            // as Aborted. render never passes Processing here.
            BouncerResult.Cancelled, is BouncerResult.Error, BouncerResult.Processing -> LoginOutcome.Dismissed
            BouncerResult.Dismissed -> LoginOutcome.Aborted
            is BouncerResult.Exception -> LoginOutcome.Failure(result.throwable)
            is BouncerResult.OpenUrl -> LoginOutcome.OpenUrlResult(result.url.urlString, result.purpose)
            is BouncerResult.Success -> LoginOutcome.Success(
                result.masterAccount.uid,
                result.masterAccount.getPassportAccount(),
                result.loginAction,
                result.additionalActionResponse,
                result.paymentAuthArguments,
                result.phoneNumber ?: state.phoneNumber,
            )
        }
        // The outcome is converted into an activity result before the activity finishes.
        ActivityLauncher.finishWithResult(this, LoginResultConverter.toActivityResult(outcome))
    }
}
