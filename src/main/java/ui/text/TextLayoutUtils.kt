/*
 * Returns the pixel height of the first maxLines lines, the whole layout height when maxLines is
 * not positive or exceeds the line count, and 0 before layout.
 */
package ui.text

import android.widget.TextView

fun TextView.getHeightOfLines(maxLines: Int): Int {
    if (layout == null) {
        return 0
    }
    return if(maxLines <= 0) {
        layout.height
    } else if(maxLines > layout.lineCount) {
        layout.height
    } else {
        layout.getLineTop(maxLines) - layout.getLineTop(0)
    }
}
