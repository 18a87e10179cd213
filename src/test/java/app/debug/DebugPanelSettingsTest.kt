/*
 * Walks from the debug panel to the settings tab's Toggle page, taps the light theme switch, and
 * settles for a second. The stored value is then read straight from the theme_preferences file,
 * and the applied effect from AppCompatDelegate's default night mode.
 */
package app.debug

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.AppRun
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The debug panel's settings tab: its toggles page switches the light theme on, which is stored and
 * applied to the app's night mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugPanelSettingsTest {

    @Test
    fun lightThemeToggleIsStoredAndApplied() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/debug").use { run ->
                run.settle(4000)
                run.tap("SETTINGS")
                run.settleUntil { run.shows("Toggle") }
                run.tap("Toggle")
                run.settleUntil { run.shows("Light theme available") }
                run.tap("Light theme available")
                run.settle(1000)
                val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theme_preferences", Context.MODE_PRIVATE)
                // Defaults to false, so a missing key fails the check just as an unset switch
                // would.
                assert(prefs.getBoolean("light_theme_available", false))
                // MODE_NIGHT_NO means the app is forced into light mode.
                assert(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }
}
