/*
 * Hosts a fragment container and routes its lifecycle into startup and interaction metrics through
 * an MviLifecycleReporter and a per-activity Dagger component. onCreate builds the component
 * before super.onCreate so that restored fragments go through its factory. It then attaches the
 * activity to the component's scope. onStart, onStop and onDestroy run app-wide hooks and the
 * component's handlers, and onDestroy detaches and clears the component. The startup type becomes
 * WARM on recreation or destroy and HOT after a stop, and onCreate reads it when reporting.
 */
package com.yandex.rhythm

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.callback.DelegatingCallback
import app.measure.reportStartupLatency
import app.player2.TopBlurRenderHelper
import app.ui.compat.ApiHelper
import com.yandex.rhythm.di.activity.MainActivityComponent
import app.core.ActivityResultBus
import io.appmetrica.analytics.MviMetricsReporter
import io.appmetrica.analytics.MviTimestamp
import io.appmetrica.analytics.MviTouchEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.locale.LocaleHelper
import app.metrics.MviLifecycleReporter
import utils.unsafeLazy
import viewbinding.FragmentContainerBinding

@SuppressLint("SourceLockedOrientationActivity")
class MainActivity : AppCompatActivity() {

    /**
     * Built when the activity is constructed, so it exists before onCreate, where timestamps and
     * the startup type are written to it.
     */
    private val analytics: MviLifecycleReporter =
        RhythmApplication.ComponentProvider.getApplicationStartComponent().mviDependencies.let { dependencies ->
            MviLifecycleReporter(
                this,
                dependencies.mviEventsReporter,
                dependencies.startupInfoCollector,
                dependencies.baseMviTimestamp,
                dependencies.histogramReporter,
            )
        }

    /**
     * Set at the end of a full onCreate and cleared in onDestroy. It stays null when onCreate
     * returns early for a locale recreate, and the callbacks below then skip all component work.
     */
    private var component: MainActivityComponent? = null

    // region onCreate block

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken first, so the creation time comes before the splash, edge-to-edge and Dagger
        // setup.
        analytics.baseMviTimestamp.activityCreateTimestamp = MviTimestamp.now()
        val isRecreated = savedInstanceState != null
        val startupInfoCollector = analytics.startupInfoCollector
        // Cancels any pending startup job the collector holds, and skips a null one.
        startupInfoCollector.startupJob?.cancel(null)
        // Saved state means the activity is being rebuilt, so it is reported as WARM. Otherwise
        // the collector keeps its current type, such as HOT after onStop.
        if (isRecreated) {
            startupInfoCollector.startupType = MviMetricsReporter.StartupType.WARM
        }

        // выбор представления для SplashScreen
        val splashScreen = installSplashScreen()
        // настройка цвета для статус бара и нав бара
        enableEdgeToEdge()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12, API 31
            TopBlurRenderHelper.disableStatusBarContrastEnforced(window)
            ApiHelper.disableNavigationBarContrast(window)
        }

        // Компонент инициализации Activity
        val activityComponent = RhythmApplication.ComponentProvider.getApplicationComponent().activityInitFactory.createActivityInitComponent(this)
        // Задание условия для SplashScreen
        splashScreen.setKeepOnScreenCondition { !activityComponent.isInitialized() }

        // Lazy, so inflation waits until first use. DelegatingCallback receives the holder before
        // setContentView inflates it.
        val fragmentContainerBinding = unsafeLazy { FragmentContainerBinding.inflate(layoutInflater) }

        // Создание компонента Dagger
        val mainActivityComponent = activityComponent.mainActivityFactory.createMainActivityComponent(
            analytics,
            DelegatingCallback(fragmentContainerBinding),
        )
        // Must come before super.onCreate, which restores saved fragments through this factory.
        supportFragmentManager.fragmentFactory = mainActivityComponent.fragmentFactory

        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // при пересоздании Activity сбрасываю интент
            // не требуется обрабатывать интент снова
            intent = null
        }

        // When applyRussianLocale returns true, the activity reports a "recreate" event and
        // restarts itself. The early return skips setContentView, the listeners and the component
        // assignment.
        if (LocaleHelper.applyRussianLocale(baseContext)) {
            mainActivityComponent.eventBus.reportEvent2(
                mainActivityComponent.analytics.create("app").withEvent("recreate", null),
            )
            recreate()
            return
        }

        // Reading value here triggers the inflation.
        setContentView(fragmentContainerBinding.value.rootView)

        // Настройка листенеров dagger
        mainActivityComponent.logger.forEach {
            it.onActivityCreated(this@MainActivity)
        }
        this.component = mainActivityComponent

        // Привязка MainActivity к скоупу компонента
        mainActivityComponent.windowInsets.run {
            // Set before checking the job so the deferred handler can read it. If onDestroy has
            // cleared it by the time initJob finishes, the handler attaches nothing.
            mainActivity = this@MainActivity

            // Attaches at once when initJob has finished. Otherwise it attaches on completion, and
            // only when the job ended without an exception and the activity is still bound.
            if (initJob.isCompleted || initJob.isCancelled) {
                listPlayerManager.get().attach(this@MainActivity)
            } else {
                initJob.invokeOnCompletion { exception ->
                    exception ?: mainActivity?.let { listPlayerManager.get().attach(it) }
                }
            }
        }
        // Вызов точки подключения Dagger
        mainActivityComponent.inject()

        // Reports with the startup type settled above, for example WARM when savedInstanceState is
        // not null.
        val createdTimestamp = MviTimestamp.now()
        val startupType = analytics.startupInfoCollector.startupType
        analytics.mviEventsReporter.onCreate(analytics.screen, savedInstanceState, createdTimestamp, startupType)
        analytics.histogramReporter.reportStartupLatency("ActivityCreated")
    }

    // endregion

    // region onStart/onStop region

    override fun onStart() {
        analytics.baseMviTimestamp.activityStartTimestamp = MviTimestamp.now()
        super.onStart()
        // App-wide onStart hooks run on every start. Component observers and handlers run only
        // after a full onCreate.
        RhythmApplication.ComponentProvider.getApplicationComponent().appConfig.onStart.forEach {
            it.run()
        }

        val component = component
        if (component != null) {
            component.appConfig.forEach {
                it.observeOnStart(this@MainActivity)
            }
            component.handlers.forEach {
                it.onStart(this@MainActivity)
            }
        }

        val screen = analytics.screen
        val startedTimestamp = MviTimestamp.now()
        analytics.mviEventsReporter.onStart(screen, startedTimestamp)
        analytics.histogramReporter.reportStartupLatency("ActivityStarted")
        // Clears the flags that onStop sets.
        analytics.stopped = false
        analytics.hidden = false
    }

    override fun onStop() {
        // Set before super.onStop. The type stays HOT until onDestroy or a recreating onCreate
        // sets WARM.
        analytics.startupInfoCollector.startupType = MviMetricsReporter.StartupType.HOT
        super.onStop()
        RhythmApplication.ComponentProvider.getApplicationComponent().appConfig.onStop.forEach {
            it.run()
        }

        component?.handlers?.forEach {
            it.onStop(this@MainActivity)
        }

        analytics.stopped = true
        analytics.hidden = true
        analytics.mviEventsReporter.onStop(analytics.screen)
    }

    // endregion

    override fun onDestroy() {
        analytics.mviEventsReporter.onDestroy(analytics.screen)
        super.onDestroy()
        // Sends "closed" only for a real finish, not a configuration change. sendEvent needs the
        // component, so this must run before the component is cleared below.
        if (!isChangingConfigurations) {
            sendEvent("closed")
        }

        val component = component
        if (component != null) {
            // оповещение листенеров об уничтожении Activity
            component.rxSchedulers.entries.forEach { entry -> entry.onDestroy() }

            // отвязка MainActivity от скоупа компонента
            component.windowInsets.run {
                mainActivity = null

                // Releases only when initJob completed. If the job was still running, the deferred
                // handler found mainActivity null and never attached.
                if (initJob.isCompleted) {
                    listPlayerManager.get().release()
                }
            }
            // требуется явно обнулить компонент
            this.component = null
        }

        // The next onCreate reports WARM unless saved state or a later stop changes it.
        analytics.startupInfoCollector.startupType = MviMetricsReporter.StartupType.WARM
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The arrays are copied into lists before each validator receives them.
        val grantStates = grantResults.toList()
        val permissionsList = permissions.toList()

        RhythmApplication.ComponentProvider.getApplicationComponent().appConfig.validators.forEach {
            it.validate(requestCode, grantStates, permissionsList)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent that carries a data Uri reaches resourceProvider, and only while a
        // component exists.
        intent.data?.let { dataUri ->
            component?.resourceProvider?.matches(dataUri)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Emits in a coroutine on the IO dispatcher, so onActivityResult returns without waiting.
        // The emission is tied to lifecycleScope and is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch(Dispatchers.IO) {
            RhythmApplication.ComponentProvider.getApplicationComponent().logger.resultFlow.emit(
                ActivityResultBus.Result(requestCode, resultCode, data),
            )
        }
    }

    override fun onResume() {
        super.onResume()
        RhythmApplication.ComponentProvider.getApplicationComponent().appConfig.onResume.forEach { it.run() }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touches are reported and forwarded only while a component exists.
        // super.dispatchTouchEvent runs in every case, so normal touch handling is unchanged.
        component?.let {
            val touchEvent = MviTouchEvent.from(analytics.activity, ev)
            analytics.mviEventsReporter.onTouchEvent(analytics.screen, touchEvent)
            it.rxSchedulers.selections.forEach { entry ->
                entry.onTouch()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Works the same way as touch dispatch: key events are reported and forwarded only while a
        // component exists.
        component?.let {
            analytics.mviEventsReporter.onKeyEvent(analytics.screen, event)
            it.rxSchedulers.labels.forEach { entry ->
                entry.onKey()
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun sendEvent(event: String) {
        // Does nothing when the component is null, for example after an early-returning onCreate
        // or once onDestroy has cleared it.
        val activityComponent = component ?: return

        activityComponent.eventBus.reportEvent2(
            activityComponent.analytics.create("app").withEvent(event, null),
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
