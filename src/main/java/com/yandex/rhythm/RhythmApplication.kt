/*
 * Starts the app process and gives the rest of the app its dependency components. In the login
 * SDK's own process, onCreate only sets up that SDK. Otherwise it builds the start component with
 * Yatagan, starts config loading with a timeout, configures AppMetrica and push, prepares the
 * image and video loaders, and records startup timing. The interface getters read either the start
 * component, which is assigned only at the very end of onCreate, or the application component,
 * which is built lazily on first access. Getters backed by the start component therefore throw
 * UninitializedPropertyAccessException if called before onCreate has finished, or in a process
 * where it returned early.
 */
package com.yandex.rhythm

import analytics.Analytics
import analytics.Dependencies
import android.app.Application
import android.content.res.Configuration
import android.os.SystemClock
import appcontract.ConfigurableApplication
import coil.Coil
import app.account.PassportInitializer
import app.core.AppComponentProvider
import app.di.OptionalValue
import app.screen.destination.TabIdMapper
import app.measure.reportStartupLatency
import app.startup2.LoadConfigWithTimeoutCoroutine
import app.startup2.TimeoutJobCoroutine
import app.ui.compat.ComponentFactory
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.rhythm.di.application.ApplicationComponent
import com.yandex.rhythm.di.application.ApplicationDependencies
import com.yandex.rhythm.di.application.ApplicationStartComponent
import com.yandex.yatagan.Yatagan
import core.CoreDependencies
import debug.DebugFlags
import app.dispatch2.SwitchDispatcher
import events.EventDataFactory
import app.image2.ImageLoaderProvider
import image.PostItemVideoLoader
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.AppMetricaYandexConfig
import io.appmetrica.analytics.MviTimestamp
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.push.AppMetricaPush
import kotlinx.coroutines.launch
import ui.locale.LocaleHelper
import metrica.ShowAllPushFilter
import screens.ScreenDestinations
import ui.blur.CachedResult

class RhythmApplication : Application(), Dependencies, ConfigurableApplication, AppComponentProvider {

    /**
     * Created with the instance rather than in onCreate, so getCoreDependencies and
     * getScreenDestinations work even when onCreate returned early.
     */
    val dependencies = ApplicationDependencies()

    /**
     * Reads the lateinit start component through ComponentProvider, so this is only valid after
     * onCreate has run to its end.
     */
    override fun getEventDataFactory(): EventDataFactory {
        return ComponentProvider.getApplicationStartComponent().startConfig
    }

    override fun getAnalytics(): Analytics {
        return ComponentProvider.getApplicationStartComponent().startRouter
    }

    override fun getCoreDependencies(): CoreDependencies {
        return dependencies.coreDependencies()
    }

    override fun getScreenDestinations(): ScreenDestinations {
        return dependencies.screenDestinations()
    }

    /**
     * Goes through the lazy application component, so the first call to this or destinationFactory
     * builds that component.
     */
    override fun readyState() = ComponentProvider.getApplicationComponent().splashScreenKeepCondition

    override fun destinationFactory(): TabIdMapper? = ComponentProvider.getApplicationComponent().preferences

    /**
     * Each configuration change reapplies the Russian locale to the base context before the
     * superclass passes the change on.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        LocaleHelper.applyRussianLocale(baseContext)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        // Debug flags are set before super.onCreate, so they already hold for everything else that
        // runs in this method.
        DebugFlags.isStrictMode = false
        DebugFlags.setEnabled(true)
        super.onCreate()
        // In the login SDK's own process only the login SDK is initialized and the rest of
        // startup is skipped. The lateinit fields below then stay unset.
        if (InternalProvider.isInPassportProcess) {
            PassportInitializer().initialize(this)
            return
        }
        // When InternalContentProvider has not been created, startup stops here as well, leaving
        // application and applicationStartComponent unset.
        if (!InternalContentProvider.created) {
            return
        }
        // Here the login SDK lives in the app's own process (its API calls its component
        // directly), so its component is set up in this process as in the SDK's own; the flag
        // then goes back, since this process is still the app's.
        InternalProvider.isInPassportProcess = true
        PassportInitializer().initialize(this)
        InternalProvider.isInPassportProcess = false
        LocaleHelper.applyRussianLocale(baseContext)
        application = this
        val component = createApplicationStartComponentFactory()
                .createApplicationStartComponent(application)
        // Runs only when the start component binds a config loader. Both coroutines run on the
        // loader's scope; the loading coroutine receives the timeout job and the uptime start
        // time.
        component.configLoader.ifPresent { loader ->
            val startTime = SystemClock.uptimeMillis()
            val timeoutJob = loader.coroutineScope.launch { TimeoutJobCoroutine(loader)() }
            loader.coroutineScope.launch { LoadConfigWithTimeoutCoroutine(loader, timeoutJob, startTime)() }
        }
        val metricaInitializer = component.metricaInitializer
        // Turns on ANR monitoring and crash reporting, turns off location tracking, and sets up
        // RTM with the initializer's user agent in the production environment.
        val config = AppMetricaYandexConfig.newInternalConfigBuilder("<APPMETRICA_API_KEY>")
                .apply {
                    withAnrMonitoring(true)
                    withCrashReporting(true)
                    withLocationTracking(false)
                    withRtmConfig(RtmConfig.newBuilder()
                            .withUserAgent(metricaInitializer.applicationInfoProvider.userAgent)
                            .withProjectName("<RTM_PROJECT_NAME>")
                            .withEnvironment(RtmConfig.Environment.PRODUCTION)
                            .build())
                }
        val appMetricaConfig = config.build()
        // Inside this block the receiver is the initializer's application, not this instance. The
        // SDK is initialized first, and only then are activity tracking and the push filter and
        // providers set on it.
        with(metricaInitializer.application) {
            // настраиваем AppMetrica
            AppMetricaYandex.initialize(this, appMetricaConfig)
            AppMetrica.enableActivityAutoTracking(this)

            // Фильтр для показа всех пушей.
            AppMetricaPush.addPushFilter(this, ShowAllPushFilter())

            // Активируем поставщиков имен и токенов пушей.
            AppMetricaPush.activate(this,
                    *metricaInitializer.deferredState.value.initializers.toTypedArray())
        }
        // Launched on the initializer's scope, so onCreate does not wait for it to finish.
        metricaInitializer.scope.launch { metricaInitializer.initMetrica() }
        // Pending events are flushed only when an event source is bound.
        component.eventSource.ifPresent { it.flush() }
        component.featuresProvider.init()
        component.passportWarmUp.warmUp()
        PostItemVideoLoader.init(SwitchDispatcher(17))
        // Sets the loader Coil uses for requests that do not pass their own.
        Coil.setImageLoader(ImageLoaderProvider())
        // MVI таймстемп для времени создания приложения
        component.mviDependencies
                .baseMviTimestamp
                .applicationStartTimeStamp = MviTimestamp.fromUptimeMillis(InternalContentProvider.startUptimeMillis)
        // Tells the startup collector that the application is created and records a latency sample
        // named "ApplicationCreated" in the histogram.
        val mviDependencies = component.mviDependencies
        mviDependencies
                .startupInfoCollector
                .onApplicationCreated()
        mviDependencies
                .histogramReporter
                .reportStartupLatency("ApplicationCreated")
        // Assigned last, so the getters backed by it only work once every startup step above has
        // run.
        applicationStartComponent = component
    }

    /**
     * Blur support of the blur layouts: present only where the application component binds it.
     */
    fun blurSupport(): OptionalValue<CachedResult> = ComponentProvider.getApplicationComponent().eventBus

    internal object ComponentProvider {
        @JvmStatic
        fun getApplicationComponent(): ApplicationComponent = applicationComponentHolder.value
        @JvmStatic
        fun getApplicationStartComponent(): ApplicationStartComponent = applicationStartComponent
    }

    companion object {
        /**
         * Set only on the full startup path in onCreate; in the other cases it stays
         * uninitialized.
         */
        lateinit var application: RhythmApplication
        internal lateinit var applicationStartComponent: ApplicationStartComponent
        /**
         * Built once, on first access through ComponentProvider, appComponent or the getters.
         * Kotlin's default lazy is synchronized, so threads racing on first access still get a
         * single instance. The cast throws ClassCastException if the factory returns some other
         * type.
         */
        internal val applicationComponentHolder: Lazy<ApplicationComponent> = lazy {
            ComponentFactory(0).invoke() as ApplicationComponent
        }

        internal val appComponent: ApplicationComponent get() = applicationComponentHolder.value

        private fun Application.createApplicationStartComponentFactory(): ApplicationStartComponent.Factory {
            return Yatagan.builder(ApplicationStartComponent.Factory::class.java)
        }
    }
}
