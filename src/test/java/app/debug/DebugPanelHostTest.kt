package app.debug

import android.os.Looper
import app.AppRun
import debug.panel.DebugServerUrls
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The debug panel's link opens the panel; its host switch picks another server, and the app's next
 * start talks to that server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugPanelHostTest {

    @Test
    fun hostSwitchPointsTheNextStartAtTheChosenServer() {
        BackendServer().use { backend -> BackendServer().use { chosen ->
            // The panel's known servers: the second stand-in on this machine.
            DebugServerUrls.baseUrls += chosen.baseUrl
            AppRun(backend, "https://yandex.ru/rhythm/debug").use { run ->
                run.settle(4000)
                run.tap(backend.baseUrl)
                run.settle(500)
                run.tap(chosen.baseUrl)
                run.settle(500)
                val shown = run.dump()
                assert(chosen.baseUrl in shown && backend.baseUrl !in shown) { shown }
            }
            assert(chosen.log.isEmpty()) { chosen.log }
            // The next start of the app: its start asks the chosen server for the config.
            RuntimeEnvironment.getApplication().onCreate()
            val end = System.currentTimeMillis() + 5000
            while (chosen.log.none { it.startsWith("GET app/config") } && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            assert(chosen.log.any { it.startsWith("GET app/config") }) { chosen.log }
        } }
    }
}
