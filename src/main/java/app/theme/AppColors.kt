/*
 * Groups the theme's colors into five role-based sets, built by AppTheme.
 */
package app.theme

data class AppColors(
    val textAndIcons: TextAndIconColors,
    val background: BackgroundColors,
    val control: ControlColors,
    val badges: BadgeColors,
    val other: OtherColors,
)
