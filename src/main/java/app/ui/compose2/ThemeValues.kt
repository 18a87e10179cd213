package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.LocalTypography
import app.theme.ThemeLocalKey

/** The theme's text and icon colour, as this package's composables read it. */
internal object AppColors {
    val textAndIcons: Color
        @Composable
        @ReadOnlyComposable
        get() = ThemeLocalKey.current.textAndIcons.primary
}

/** The theme's typography, as this package's composables read it. */
internal object AppTypography {
    val current: app.theme.AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
