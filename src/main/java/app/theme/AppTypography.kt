/*
 * Defines the app's text scale, from 34sp titles down to 10sp captions, as default TextStyles.
 * Loose variants copy a base style with a taller line height, and Uppercase variants add letter
 * spacing. No style sets a font family or weight; the regular and medium helpers add those.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Defaults read earlier parameters, so a custom title1 of 40sp also yields a 40sp title1Loose with
 * 38sp line height. Letter spacing in em scales with the font size: body1Uppercase gets 0.1 × 16sp
 * = 1.6sp.
 */
data class AppTypography(
    val title1: TextStyle = TextStyle(fontSize = 34.sp, lineHeight = 34.sp),
    val title1Loose: TextStyle = title1.copy(lineHeight = 38.sp),
    val title2: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 26.sp),
    val title2Loose: TextStyle = title2.copy(lineHeight = 30.sp),
    val title3: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 24.sp),
    val title3Loose: TextStyle = title3.copy(lineHeight = 26.sp),
    val body1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
    val body1Loose: TextStyle = body1.copy(lineHeight = 22.sp),
    val body1Uppercase: TextStyle = body1.withLetterSpacing(0.1.em),
    val body2: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp),
    val caption1: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 14.sp),
    val caption1Loose: TextStyle = caption1.copy(lineHeight = 16.sp),
    val caption1Uppercase: TextStyle = caption1.withLetterSpacing(0.07.em),
    val caption2: TextStyle = TextStyle(fontSize = 10.sp, lineHeight = 12.sp),
    val caption2Uppercase: TextStyle = caption2.withLetterSpacing(0.04.em),
)
