package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of text and icons. */
data class TextAndIconColors(
    val primary: Color,
    val secondary: Color,
    val inverse: Color,
    val tertiary: Color,
    val linkColor: Color,
    val pressedLinkColor: Color,
)

/** Colours of screen and surface backgrounds. */
data class BackgroundColors(
    val primary: Color,
    val inverse: Color,
    val highlight: Color,
    val secondary: Color,
)

/** Colours of controls: buttons, inputs, switches. */
data class ControlColors(
    val primary: Color,
    val primaryDisabled: Color,
    val primaryPressed: Color,
    val secondary: Color,
    val border: Color,
    val borderFocused: Color,
    val borderDisabled: Color,
    val fill: Color,
    val inverse: Color,
    val background: Color,
    val accent: Color,
    val error: Color,
    val iconInactive: Color,
    val iconActive: Color,
)

/** Colours of badges and counters. */
data class BadgeColors(
    val background: Color,
    val content: Color,
    val link: Color,
    val neutral: Color,
    val info: Color,
    val warning: Color,
    val positive: Color,
    val accent: Color,
)

/** The remaining colours: dividers, ripples, shadows, scrims. */
data class OtherColors(
    val disabled: Color,
    val hairline: Color,
    val divider: Color,
    val accent: Color,
    val ripple: Color,
    val inverseRipple: Color,
    val focus: Color,
    val skeleton: Color,
    val skeletonHighlight: Color,
    val shadow: Color,
    val scrim: Color,
)
