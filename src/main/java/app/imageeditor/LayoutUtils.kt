/*
 * Reports whether a text layout line holds no characters or only a single newline.
 */
package app.imageeditor

import android.text.Layout

object LayoutUtils {

    @JvmStatic
    fun Layout.isLineEmpty(line: Int): Boolean {
        val s = text.subSequence(getLineStart(line), getLineEnd(line)).toString()
        return s.isEmpty() || s == "\n"
    }

}
