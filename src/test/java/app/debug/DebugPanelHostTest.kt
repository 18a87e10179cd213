package app.debug

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.AppRun
import debug.panel.DebugServerUrls
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import java.time.Duration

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
                tapInAnyWindow(chosen.baseUrl)
                run.settle(500)
                assert(composeTexts().contains(chosen.baseUrl) && !composeTexts().contains(backend.baseUrl)) { run.dump() }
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

    /** The compose roots of every window (the activity's and its popups'). */
    private fun composeRoots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun roots(view: View): List<ViewRootForTest> = if (view is ViewRootForTest) listOf(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()
        return windows.filter { it.isShown }.flatMap(::roots)
    }

    private fun composeTexts(): List<String> = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun tapInAnyWindow(text: String) {
        val node = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.last { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
