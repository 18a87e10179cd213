package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.BackgroundColors
import app.theme.LocalTypography
import app.theme.ThemeLocalKey

/** The colours that the debug panel's host settings read, taken from the app's theme (AppTheme). */
class AppColors(
    val content: ContentColors,
    val line: LineColors,
    val background: BackgroundColors,
)

class ContentColors(val primary: Color)

class LineColors(val separator: Color)

object LocalAppColors {
    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = ThemeLocalKey.current.let {
            AppColors(ContentColors(it.textAndIcons.primary), LineColors(it.other.divider), it.background)
        }
}

/** The text styles that the debug panel's host settings read, taken from the app's typography. */
class AppTypography(
    val body2: TextStyle,
    val subhead1: TextStyle,
    val subhead2: TextStyle,
)

object LocalAppTypography {
    val current: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current.let { AppTypography(it.body2, it.body1, it.body2) }
}
