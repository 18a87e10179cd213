/*
 * Seeds the push service's stored token before the app starts. It then opens the settings tab's
 * Info page and checks that the page shows that token and the uuid fetched from the analytics
 * library. The uuid arrives through a callback, so the test keeps settling until the page shows
 * it.
 */
package app.debug

import app.AppRun
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IParamsCallback
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The debug panel's settings tab, Info page: the push token that the push service kept and the
 * analytics uuid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugPanelInfoTest {

    @Test
    fun infoShowsPushTokenAndUuid() {
        // The push token that the push service kept on an earlier start.
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.yandex.rhythm-dataDir")
        // Writes a preferences XML file holding the token under the key "token" into the
        // Robolectric data dir's shared_prefs. It is written before AppRun starts the app, so the
        // app finds it as an earlier start's data.
        File(dataDir.resolve("shared_prefs").toFile().apply { mkdirs() }, "firebase_push.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n    <string name=\"token\">push-token-1</string>\n</map>\n",
        )
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/debug").use { run ->
                var uuid: String? = null
                // Requests only the uuid. An error is ignored and leaves uuid null, which the
                // assertion below then reports as a failure.
                AppMetricaYandex.requestStartupParams(RuntimeEnvironment.getApplication(), object : IParamsCallback {
                    override fun onReceive(result: IParamsCallback.Result) { uuid = result.uuid }
                    override fun onRequestError(reason: IParamsCallback.Reason, result: IParamsCallback.Result) = Unit
                }, listOf(IParamsCallback.APPMETRICA_UUID))
                run.settle(4000)
                run.tap("SETTINGS")
                run.settleUntil { run.shows("Info") }
                run.tap("Info")
                // Until the callback has set uuid, the expected text reads "UUID: null", so this
                // wait also covers the callback's delay.
                run.settleUntil { run.shows("UUID: $uuid") }
                assert(uuid != null && run.shows("UUID: $uuid"))
                assert(run.shows("Firebase push token: push-token-1"))
            }
        }
    }
}
