package textstyling

import android.graphics.Typeface

/** How a piece of text is drawn: size, colour, typeface and offset from its anchor. */
class TextStyle(
    val textSize: Float,
    val color: Int,
    val typeface: Typeface,
    val offsetX: Float,
    val offsetY: Float,
)
