package app.theme

import androidx.compose.ui.graphics.Color

/** The app's base colours; AppTheme builds every colour set from [base]. */
object Palettes {
    val base = BaseColorsPalette()
}

/** White and its translucent shades, most opaque first. */
data class WhitePalette(
    val primary: Color = Color.White,
    val secondary: Color = Color.White.copy(alpha = 0.8f),
    val tertiary: Color = Color.White.copy(alpha = 0.6f),
    val muted: Color = Color.White.copy(alpha = 0.4f),
    val subtle: Color = Color.White.copy(alpha = 0.24f),
    val border: Color = Color.White.copy(alpha = 0.16f),
    val pale: Color = Color.White.copy(alpha = 0.1f),
    val faint: Color = Color.White.copy(alpha = 0.06f),
    val overlay: Color = Color.White.copy(alpha = 0.9f),
)

/** Black and its translucent shades, most opaque first. */
data class BlackPalette(
    val primary: Color = Color.Black,
    val secondary: Color = Color.Black.copy(alpha = 0.8f),
    val tertiary: Color = Color.Black.copy(alpha = 0.6f),
    val soft: Color = Color.Black.copy(alpha = 0.4f),
    val muted: Color = Color.Black.copy(alpha = 0.24f),
    val subtle: Color = Color.Black.copy(alpha = 0.1f),
    val shadow: Color = Color.Black.copy(alpha = 0.5f),
)

data class GrayPalette(
    val faint: Color = Color(0xFF1C1C1E),
)

/** The accent colours: the brand colour, links, highlights and the status colours. */
data class AccentPalette(
    val primary: Color = Color(0xFFFF3B30),
    val link: Color = Color(0xFF4DA3FF),
    val highlight: Color = Color(0xFF2C2C2E),
    val negative: Color = Color(0xFFFF453A),
    val warning: Color = Color(0xFFFFD60A),
    val positive: Color = Color(0xFF32D74B),
)
