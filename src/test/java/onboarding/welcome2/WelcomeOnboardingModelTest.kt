/*
 * Drives WelcomeOnboardingModel end to end against a BackendServer stub. It waits for a state
 * listing categories, taps two of them and waits until both show as selected. Then it taps Next
 * and polls prefs until "welcome_onboarding_shown" is true, and finally checks that the server
 * stored ids 1 and 3 under "anonymous". The model is wired from real parts, including a Retrofit
 * CategoriesApi, AccountManagerImpl, AppPrefs, a ViewStateStore, ModelViewEvents and
 * NavigatorImpl, and they all share the one scope field. The interaction runs under a five-second
 * timeout, so a missing state or save fails the test instead of hanging it.
 */
package onboarding.welcome2

import app.account.AccountDataStorage
import app.account.AccountManagerImpl
import app.core.AppInfoProvider
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.navigation.NavigatorImpl
import app.network.call.NetworkResultConverterFactory
import app.network.call.RequestInfoCallAdapterFactory
import app.network.call.RequestInfoStorage
import app.prefs.AppPrefs
import app.reporting.Reporter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.rhythm.onboarding.welcome.data.api.CategoriesApi
import content.WelcomeContent
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import metrica.MetricaReporterHolder
import onboarding.welcome.OnboardingCategoriesDeps
import onboarding.welcome.OnboardingCategoriesObserverImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import app.analytics.screen.ScreenReporter
import stubs.backend.BackendServer
import stubs.backend.startState

/**
 * The welcome onboarding: the categories come from the server, taps choose them, and Next saves
 * the choice and marks the onboarding as shown.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeOnboardingModelTest {
    private val server = BackendServer()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest, and Default runs the model's
     * work off the runBlocking thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun close() {
        // The scope is cancelled before the server closes, so the model's coroutines stop before
        // the server they may be calling goes away.
        scope.cancel()
        server.close()
    }

    @Test
    fun chosenCategoriesAreSavedAndTheOnboardingIsDone() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(NetworkResultConverterFactory(moshi))
            .addCallAdapterFactory(RequestInfoCallAdapterFactory(RequestInfoStorage()))
            .build()
            .create(CategoriesApi::class.java)
        val reporter = MetricaReporter(AppInfoProvider(app), MetricaReporterHolder(app))
        val prefs = AppPrefs(app)
        // All three lambdas throw via error(), so the test fails loudly if any path asks for
        // sign-in.
        val accountManager = AccountManagerImpl(
            app,
            { error("no sign-in here") },
            { error("no sign-in here") },
            prefs,
            AccountDataStorage(app),
            { error("no sign-in here") },
            Reporter(reporter),
            Dispatchers.IO,
            Dispatchers.Default,
        )
        // The same event data goes to both the model and its ScreenReporter.
        val eventData = MetricaEventDataFactory().createScreenEvent("onboarding")
        val model = WelcomeOnboardingModel(
            accountManager,
            prefs,
            OnboardingCategoriesObserverImpl(accountManager, Dispatchers.Default),
            OnboardingCategoriesDeps(Dispatchers.IO, api, ErrorReporter(reporter)),
            eventData,
            scope,
            ModelViewEvents(scope),
            ViewStateStore(WelcomeOnboardingViewState(), scope),
            ScreenReporter(reporter, eventData),
            NavigatorImpl(scope),
        )

        withTimeout(5_000) {
            // first() skips earlier states, such as a loading one, until the screen type is
            // WithItems.
            val items = model.state.getFlow().first { it.screenType is WelcomeContent.WithItems }.screenType as WelcomeContent.WithItems
            assertEquals("Fashion", items.items.first().title)

            // Ids are passed as strings here, while the server records them as the ints 1 and 3.
            model.handleAction(WelcomeAction.CategoryClick("1"))
            model.handleAction(WelcomeAction.CategoryClick("3"))
            // This suspends until both taps are reflected in state. The cast assumes the screen
            // stays WithItems while selecting.
            model.state.getFlow().first { state ->
                (state.screenType as WelcomeContent.WithItems).items.count { it.isSelected } == 2
            }
            model.handleAction(WelcomeAction.NextClick)
            // Saving and the prefs write happen in the model's scope, not in handleAction, so the
            // test polls every 20 ms within the timeout.
            while (!prefs.prefs.getBoolean("welcome_onboarding_shown", false)) delay(20)
        }
        // The server's record is read only once the prefs flag shows that the onboarding finished.
        assertEquals(listOf(1, 3), server.startState.chosen["anonymous"])
    }
}
