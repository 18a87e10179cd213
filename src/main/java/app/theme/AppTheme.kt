/*
 * Builds the app's color sets from shades of one base palette and hands them to the composed
 * content through composition locals. Each group constructor is filled by position from the
 * palette's white, black, gray and accent shades. The groups are then bundled into AppColors and
 * provided together with the current typography.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
internal fun AppTheme(isDark: Boolean = true, content: @Composable () -> Unit) {
    // All colors come from this one palette; the local aliases only shorten the constructor
    // arguments below.
    val palette = Palettes.base
    val white = palette.white
    val black = palette.black
    val accent = palette.accent

    // Arguments are positional, so their order must match the constructor's parameters; swapping
    // two compiles silently and swaps the colors on screen.
    val primaryTextAndIcons = TextAndIconColors(
        white.primary,
        white.secondary,
        black.primary,
        white.tertiary,
        accent.link,
        black.primary,
    )

    val primaryBackground = BackgroundColors(
        palette.gray.faint,
        black.primary,
        accent.highlight,
        black.secondary,
    )

    // Three consecutive slots take the same white.border shade, so changing that shade affects all
    // three controls at once.
    val components = ControlColors(
        white.primary,
        white.muted,
        black.soft,
        white.subtle,
        white.border,
        white.border,
        white.border,
        white.pale,
        black.primary,
        palette.gray.faint,
        accent.primary,
        accent.negative,
        black.tertiary,
        white.tertiary,
    )

    val primaryBadges = BadgeColors(
        black.tertiary,
        white.tertiary,
        accent.link,
        white.faint,
        accent.link,
        accent.warning,
        accent.positive,
        accent.primary,
    )

    val other = OtherColors(
        black.muted,
        white.border,
        white.border,
        accent.primary,
        white.primary,
        black.primary,
        accent.primary,
        black.subtle,
        black.soft,
        black.shadow,
        white.overlay,
    )

    val colorPalette = AppColors(
        textAndIcons = primaryTextAndIcons,
        background = primaryBackground,
        control = components,
        badges = primaryBadges,
        other = other,
    )

    // LocalTypography is re-provided with its current value, so content sees whatever an enclosing
    // provider set, or else the AppTypography() default.
    CompositionLocalProvider(
        ThemeLocalKey.LocalAppColors provides colorPalette,
        LocalTypography provides LocalTypography.current,
        content = content,
    )
}
