package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/** Where AppTheme provides its colours to the composables below it. */
object ThemeLocalKey {
    val LocalAppColors = staticCompositionLocalOf<AppColors> {
        error("AppColors are provided by AppTheme")
    }

    /** The colours AppTheme provides here. */
    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current
}
