// Stand-in for the maker's analytics SDK (not the real SDK): keeps what the app hands it in memory
// (configs, events, screens' lifecycle, crashes and ANRs) instead of sending it, so a run can show what
// was reported.
package io.appmetrica.analytics

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

object AppMetricaYandex {
    /** Everything handed to the SDK, in order, as short text lines. */
    @JvmStatic
    val log: MutableList<String> = Collections.synchronizedList(ArrayList())

    @Volatile
    var config: AppMetricaYandexConfig? = null
        private set
    @Volatile
    var rtmConfig: RtmConfig? = null
        private set
    @Volatile
    var userInfo: UserInfo? = null
        private set
    @Volatile
    var pulseConfig: PulseConfig? = null
        private set

    /** The reporters handed out, by API key (what each was given: the start command's events.txt). */
    val reporters = HashMap<String, IReporterYandex>()
    private val identifiers = HashMap<String, String>()
    private val errorEnvironment = LinkedHashMap<String, String?>()

    /** The main thread's wait, in milliseconds, after which it counts as not responding. */
    const val ANR_TIMEOUT_MS = 5000L

    private var crashReportingStarted = false
    private var anrMonitoringStarted = false

    @JvmStatic
    fun initialize(context: Context, config: AppMetricaYandexConfig) {
        this.config = config
        rtmConfig = config.rtmConfig
        log += "initialize ${config.apiKey}"
        // The watchers start once a process, as the SDK activates once.
        synchronized(this) {
            if (config.crashReporting && !crashReportingStarted) {
                crashReportingStarted = true
                reportCrashes()
            }
            if (config.anrMonitoring && !anrMonitoringStarted) {
                anrMonitoringStarted = true
                watchMainThread()
            }
        }
    }

    /** Records each uncaught exception with the error environment, then hands it to the handler before. */
    private fun reportCrashes() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            val environment = synchronized(errorEnvironment) { errorEnvironment.toString() }
            log += "crash ${thread.name} $error $environment"
            if (previous != null) previous.uncaughtException(thread, error)
            else {
                System.err.print("Exception in thread \"${thread.name}\" ")
                error.printStackTrace()
            }
        }
    }

    /**
     * Asks the main thread to answer each second; when it has not within [ANR_TIMEOUT_MS], records an ANR
     * with the main thread's stack, once for each time that it stops answering.
     */
    private fun watchMainThread() {
        val main = Handler(Looper.getMainLooper())
        val waiting = AtomicBoolean(false)
        thread(isDaemon = true, name = "AppMetricaAnrWatchdog") {
            var hung = false
            while (true) {
                waiting.set(true)
                main.post { waiting.set(false) }
                var waited = 0L
                while (waiting.get() && waited < ANR_TIMEOUT_MS) {
                    Thread.sleep(100)
                    waited += 100
                }
                if (!waiting.get()) hung = false
                else if (!hung) {
                    hung = true
                    log += "anr ${Looper.getMainLooper().thread.stackTrace.joinToString(" < ")}"
                }
                Thread.sleep(1000)
            }
        }
    }

    @JvmStatic
    fun getReporter(context: Context, apiKey: String): IReporterYandex =
        synchronized(reporters) { reporters.getOrPut(apiKey) { IReporterYandex(apiKey) } }

    @JvmStatic
    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        log += "userInfo ${userInfo?.userId}"
    }

    @JvmStatic
    fun updateRtmConfig(config: RtmConfig) {
        rtmConfig = config
        log += "rtmConfig userId=${config.userId}"
    }

    @JvmStatic
    fun activatePulse(config: PulseConfig) {
        pulseConfig = config
        log += "pulse ${config.processName} ${config.variations}"
    }

    @JvmStatic
    fun putErrorEnvironmentValue(key: String, value: String?) {
        synchronized(errorEnvironment) { errorEnvironment[key] = value }
    }

    /** The identifiers are made on this device on first request and kept for the process. */
    @JvmStatic
    fun requestStartupParams(context: Context, callback: IParamsCallback, params: List<String>) {
        val values = synchronized(identifiers) {
            params.associateWith { identifiers.getOrPut(it) { UUID.randomUUID().toString().replace("-", "") } }
        }
        log += "startupParams $params"
        Handler(Looper.getMainLooper()).post { callback.onReceive(IParamsCallback.Result(values)) }
    }

    @JvmStatic
    fun getDeviceId(context: Context): String? =
        synchronized(identifiers) { identifiers[IParamsCallback.APPMETRICA_DEVICE_ID] }

    @JvmStatic
    fun getMviEventsReporter(): MviEventsReporter = mviEventsReporter

    private val mviEventsReporter = object : MviEventsReporter {
        override fun onCreate(screen: MviScreen, savedInstanceState: Bundle?, timestamp: MviTimestamp, startupType: MviMetricsReporter.StartupType) {
            log += "mvi create $screen $startupType"
        }
        override fun onStart(screen: MviScreen, timestamp: MviTimestamp) { log += "mvi start $screen" }
        override fun onFirstFrameDrawn(screen: MviScreen, timestamp: MviTimestamp) { log += "mvi firstFrame $screen" }
        override fun onFullyDrawn(screen: MviScreen, timestamp: MviTimestamp) { log += "mvi fullyDrawn $screen" }
        override fun onTouchEvent(screen: MviScreen, event: MviTouchEvent) { log += "mvi touch $screen ${event.getActionMasked()}" }
        override fun onKeyEvent(screen: MviScreen, event: KeyEvent) { log += "mvi key $screen ${event.keyCode}" }
        override fun onStop(screen: MviScreen) { log += "mvi stop $screen" }
        override fun onDestroy(screen: MviScreen) { log += "mvi destroy $screen" }
    }
}
