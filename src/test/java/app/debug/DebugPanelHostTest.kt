package app.debug

import android.content.Context
import app.AppRun
import app.account.router
import app.navigation2.NavigationAction
import com.yandex.rhythm.debug.panel.DebugPanelConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The debug panel's route shows the host in use; picking another stores it as the base config override. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugPanelHostTest {

    @Test
    fun hostSwitchStoresChosenHost() {
        BackendServer().use { backend ->
            AppRun(backend).use { run ->
                run.settle(4000)
                run.router().attach(NavigationAction.NavigateToData(DebugPanelConfig), null)
                run.settle(2000)
                assertEquals("com.yandex.rhythm.compose.ComposeFragment", run.screen?.javaClass?.name)
                run.tap(backend.baseUrl)
                run.settle(1000)
                run.tap("https://test.example/api/")
                run.settle(1000)
                val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("debug_preferences", Context.MODE_PRIVATE)
                assertEquals("{\"base_url\":\"https://test.example/api/\"}", prefs.getString("base_config_override", null))
                assertTrue(run.dump().contains("https://test.example/api/"))
            }
        }
    }
}
