package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops every occurrence of [character] from the text being entered, e.g. line breaks from a
 * single-line field; text without it is kept as it is.
 */
class CharacterFilter(private val character: Char) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val part = source.subSequence(start, end)
        if (part.indexOf(character) < 0) return null
        return part.filterNot { it == character }
    }
}
