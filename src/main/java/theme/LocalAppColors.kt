package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.BackgroundColors
import app.theme.LocalTypography
import app.theme.ThemeLocalKey

/** The colours that the debug panel's feature list reads, taken from the app's theme (AppTheme). */
class AppColors(
    val text: TextColors,
    val background: BackgroundColors,
    val border: BorderColors,
)

class TextColors(val primary: Color)

class BorderColors(val subtle: Color)

object LocalAppColors {
    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = ThemeLocalKey.current.let {
            AppColors(TextColors(it.textAndIcons.primary), it.background, BorderColors(it.other.hairline))
        }
}

/** The text styles that the debug panel's feature list reads, taken from the app's typography. */
class AppTypography(
    val body: TextStyle,
    val caption: TextStyle,
)

object LocalAppTypography {
    val current: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current.let { AppTypography(it.body2, it.caption1) }
}
