package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.yandex.rhythm.R

/**
 * Each font resource is paired with a weight, so a style that sets that weight draws from the
 * matching file.
 */
val fontFamily = FontFamily(
    listOf(
        Font(R.font.roboto_regular, FontWeight.Normal),
        Font(R.font.roboto_medium, FontWeight.Medium),
        Font(R.font.roboto_bold, FontWeight.Bold),
        Font(R.font.roboto_mono_regular, FontWeight.Light),
        Font(R.font.roboto_mono_bold, FontWeight.SemiBold),
    )
)

/**
 * Replaces only letterSpacing and keeps every other attribute of the receiver.
 */
internal fun TextStyle.withLetterSpacing(letterSpacing: TextUnit): TextStyle =
    copy(letterSpacing = letterSpacing)

// Each of these applies the app font family together with a fixed font weight.
internal fun TextStyle.withAccentColor() = copy(fontWeight = FontWeight.Bold, fontFamily = fontFamily)

internal fun TextStyle.withSecondaryColor() = copy(fontWeight = FontWeight.Medium, fontFamily = fontFamily)

internal fun TextStyle.withPrimaryColor() = copy(fontWeight = FontWeight.Normal, fontFamily = fontFamily)

/**
 * Defaults to AppTypography() with all its default styles when no provider is present.
 */
internal val LocalTypography = staticCompositionLocalOf { AppTypography() }

/** The style in the app font's medium weight. */
internal fun medium(style: TextStyle) = style.withSecondaryColor()

/** The style in the app font's regular weight. */
internal fun regular(style: TextStyle) = style.withPrimaryColor()
