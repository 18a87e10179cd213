package app.theme

import androidx.appcompat.app.AppCompatDelegate

/** The theme in use: whether the light theme may be chosen, and the night mode set on AppCompat. */
object ThemeSettings {
    var lightThemeAvailable: Boolean = false

    fun applyDarkTheme(dark: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
