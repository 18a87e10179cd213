/*
 * Builds a StartUpConfigLoader by hand from real app collaborators pointed at a local backend and
 * runs it once through TimeoutJobCoroutine. The outcome is read two ways: the load result
 * completed on the shared ConfigLoadDeferred, and the config that a fresh RhythmConfig reads from
 * storage. One test serves valid settings and expects them stored. The other serves a setting of
 * the wrong type and expects a failure, with the stored value left as it was.
 */
package app.startup2

import android.app.Application
import android.content.Context
import app.backend.BackendUrlProvider
import app.config.ConfigLoadDeferred
import app.config.RhythmConfig
import app.core.AppInfoProvider
import app.di.OptionalValue
import app.features.FeaturesProvider
import app.features.FeaturesStorage
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.network.call.NetworkInterceptors
import app.network.call.RequestBuilderFactory
import app.network.call.RequestInfoCallAdapterFactory
import app.network.call.RequestInfoStorage
import app.prefs.AppPrefs
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import debug.FeaturesDebugStorage
import debugpanel.KeyboardUtils
import errors.ErrorReporter
import experiments.LocalExperimentManager
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import metrica.MetricaReporterHolder
import network.interceptor.AppInfoInterceptor
import network.interceptor.EmptyBodyInterceptor
import network.interceptor.RequestInfoInterceptor
import onboarding.update.UpdateInfoProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.startState
import ui.locale.LocaleProvider

/**
 * The start-up config load (job A.4): `GET app/config` is read into the stored base config, which
 * the next start reads through RhythmConfig.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartUpConfigLoaderTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and
     * settings, closed in close.
     */
    private val server = BackendServer()
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun close() = server.close()

    private fun loader(deferred: ConfigLoadDeferred): StartUpConfigLoader {
        // The base URL is written before RhythmConfig is built, so requests go to this test's
        // server, as the stored baseUrl check confirms; commit writes synchronously, so the value
        // is there for the reads that follow.
        app.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit()
            .putString("base_url_key", server.baseUrl).commit()
        val rhythmConfig = RhythmConfig(app, KeyboardUtils())
        val appInfo = AppInfoProvider(app)
        val reporter = MetricaReporter(appInfo, MetricaReporterHolder(app))
        val events = MetricaEventDataFactory()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val storage = RequestInfoStorage()
        // The same deferred goes to FeaturesProvider and to the loader, so both see the one load
        // result that the tests await.
        val features = FeaturesProvider(
            FeaturesStorage(app),
            Provider { emptyList() },
            LocalExperimentManager(app),
            FeaturesDebugStorage(app),
            ErrorReporter(reporter),
            Dispatchers.IO,
            OptionalValue(deferred),
        )
        val helper = ConfigHelper(
            features,
            UpdateInfoProviderImpl(AppPrefs(app), appInfo, moshi, Dispatchers.IO),
            rhythmConfig,
            reporter,
            events,
            ConfigErrorReporter(reporter),
            Dispatchers.IO,
        )
        return StartUpConfigLoader(
            moshi,
            BackendUrlProvider(rhythmConfig),
            RequestInfoCallAdapterFactory(storage),
            NetworkInterceptors(
                AppInfoInterceptor(appInfo, LocaleProvider()),
                EmptyBodyInterceptor(),
                RequestInfoInterceptor(storage),
                RequestBuilderFactory(),
            ),
            helper,
            deferred,
            Dispatchers.IO,
            reporter,
            events,
        )
    }

    @Test
    fun loadedConfigIsStoredForTheNextStart() = runBlocking {
        // The backend's settings are what app/config answers; 42 differs from the 600 held when
        // nothing was loaded, so a match shows the load was stored.
        server.startState.settings["reset_session_timeout_sec"] = 42L
        server.startState.settings["max_notification_request_count"] = 5
        val deferred = ConfigLoadDeferred()

        // Runs the loader through TimeoutJobCoroutine's invoke operator, inside runBlocking.
        TimeoutJobCoroutine(loader(deferred))()

        assertEquals(ConfigLoadDeferred.LoadResult.SUCCESS, deferred.deferred.await())
        // A new RhythmConfig rather than the loader's, so only what was stored is read, as the
        // next start would read it.
        val stored = RhythmConfig(app, KeyboardUtils()).config
        assertEquals(42L, stored.resetSessionTimeout)
        assertEquals(5, stored.maxNotificationRequestCount)
        assertEquals(server.baseUrl, stored.baseUrl)
    }

    @Test
    fun unreadableConfigFailsAndKeepsTheStoredOne() = runBlocking {
        // A string where a number of seconds is expected makes the config unreadable.
        server.startState.settings["reset_session_timeout_sec"] = "soon"
        val deferred = ConfigLoadDeferred()

        TimeoutJobCoroutine(loader(deferred))()

        assertEquals(ConfigLoadDeferred.LoadResult.FAILED, deferred.deferred.await())
        // 600 is the value held when no load was stored, so the failed load changed nothing.
        assertEquals(600L, RhythmConfig(app, KeyboardUtils()).config.resetSessionTimeout)
    }
}
