package app.theme

import A1.TextUnit
import A1.c_2
import app.collections2.p_2
import o1.TextStyle
import t1.FontWeight
import t1.t_2
import u0.s1_2

/**
 * Each font resource is paired with a weight, so a style that sets that weight draws from the
 * matching file.
 */
val fontFamily = t_2(
    p_2.c(
        c_2.e(R.font.roboto_regular, FontWeight.g),
        c_2.e(R.font.roboto_medium, FontWeight.h),
        c_2.e(R.font.roboto_bold, FontWeight.i),
        c_2.e(R.font.roboto_mono_regular, FontWeight.j),
        c_2.e(R.font.roboto_mono_bold, FontWeight.f),
    )
)

/**
 * Replaces only letterSpacing and keeps every other attribute of the receiver.
 */
internal fun TextStyle.withLetterSpacing(letterSpacing: TextUnit): TextStyle =
    copy(letterSpacing = letterSpacing)

// Each of these applies the app font family together with a fixed font weight.
internal fun TextStyle.withAccentColor() = copy(fontWeight = FontWeight.i, fontFamily = fontFamily)

internal fun TextStyle.withSecondaryColor() = copy(fontWeight = FontWeight.h, fontFamily = fontFamily)

internal fun TextStyle.withPrimaryColor() = copy(fontWeight = FontWeight.g, fontFamily = fontFamily)

/**
 * Defaults to AppTypography() with all its default styles when no provider is present.
 */
internal val LocalTypography = s1_2 { AppTypography() }
