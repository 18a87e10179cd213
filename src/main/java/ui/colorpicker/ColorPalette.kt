package ui.colorpicker

import android.content.Context
import android.graphics.Color

/**
 * The editor's colours for strokes and text. Each option pairs its colour with a contrasting one
 * ([ColorItem.ColorOption.colorId]) for text drawn on a box of the colour; the name is what the
 * analytics events report.
 */
object ColorPalette {

    private val COLORS = arrayOf(
        Triple(Color.WHITE, Color.BLACK, "white"),
        Triple(Color.BLACK, Color.WHITE, "black"),
        Triple(0xFFFF3B30.toInt(), Color.WHITE, "red"),
        Triple(0xFFFF9500.toInt(), Color.WHITE, "orange"),
        Triple(0xFFFFCC00.toInt(), Color.BLACK, "yellow"),
        Triple(0xFF34C759.toInt(), Color.WHITE, "green"),
        Triple(0xFF007AFF.toInt(), Color.WHITE, "blue"),
        Triple(0xFFAF52DE.toInt(), Color.WHITE, "purple"),
    )

    /** The options in palette order, the first one checked; a tap on any goes to [callback]. */
    @JvmStatic
    fun createOptions(context: Context, callback: (ColorItem.ColorOption) -> Unit): ArrayList<ColorItem.ColorOption> {
        val options = ArrayList<ColorItem.ColorOption>(COLORS.size)
        for ((value, contrast, name) in COLORS) {
            options += ColorItem.ColorOption(value, contrast, callback, name)
        }
        options[0].isChecked = true
        return options
    }
}
