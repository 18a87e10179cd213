package app.theme

/**
 * Every palette defaults to its own no-argument instance, so BaseColorsPalette() yields a complete
 * base palette.
 */
data class BaseColorsPalette(
    val black: BlackPalette = BlackPalette(),
    val white: AddAccountClickListener = AddAccountClickListener(),
    val gray: GrayPalette = GrayPalette(),
    val accent: DataUpdate = DataUpdate(),
)
