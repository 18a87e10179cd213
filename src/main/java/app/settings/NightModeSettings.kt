package app.settings

import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's night mode setting, as set on AppCompat.
 */
object NightModeSettings {
    val isNightModeEnabled: Boolean
        get() = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
}
