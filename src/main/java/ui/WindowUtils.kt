/*
 * Small window helpers for night-mode detection and for switching light status bar icons.
 */
package ui

import android.content.Context
import android.content.res.Configuration
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

fun Context.isNightMode(): Boolean {
    // Masks uiMode to its night bits, so an undefined night mode counts as not night.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun FragmentActivity.setLightStatusBars(lightMode: Boolean) {
    val window = window ?: return
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    // Writes only when the value differs.
    if (controller.isAppearanceLightStatusBars != lightMode) {
        controller.isAppearanceLightStatusBars = lightMode
    }
}
