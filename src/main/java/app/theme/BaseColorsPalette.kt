/*
 * Bundles the black, white, gray and accent shade sets, each with its own defaults.
 */
package app.theme

data class BaseColorsPalette(
    val black: BlackPalette = BlackPalette(),
    val white: WhitePalette = WhitePalette(),
    val gray: GrayPalette = GrayPalette(),
    val accent: AccentPalette = AccentPalette(),
)
