// Stand-in for the maker's layout DSL (not available): the mask of a text input. [pattern] holds
// literal characters and '#' slots, each of which takes one digit.
package mask

open class InputMask(private val pattern: String) {
    private val digits = StringBuilder()

    /** Where the cursor stands in [formattedValue] after the last change. */
    var cursorPosition: Int = 0
        private set

    /** The digits that fill the slots, without the literals. */
    open fun rawValue(): String? = digits.toString()

    /** The digits laid into the pattern, up to the last slot filled. */
    open fun formattedValue(): String {
        val out = StringBuilder()
        var next = 0
        for (c in pattern) {
            if (next >= digits.length) break
            if (c == SLOT) out.append(digits[next++]) else out.append(c)
        }
        return out.toString()
    }

    /** Takes the digits of [text] (as far as the slots go); the cursor follows the digits that stood before [cursor]. */
    open fun applyChange(text: String, cursor: Int) {
        val slots = pattern.count { it == SLOT }
        val before = text.take(cursor.coerceIn(0, text.length)).count { it.isDigit() }
        digits.setLength(0)
        text.filter { it.isDigit() }.take(slots).forEach { digits.append(it) }
        val formatted = formattedValue()
        var seen = 0
        cursorPosition = formatted.length
        for (i in formatted.indices) {
            if (seen == before.coerceAtMost(digits.length)) { cursorPosition = i; break }
            if (formatted[i].isDigit()) seen++
        }
    }

    private companion object {
        const val SLOT = '#'
    }
}
