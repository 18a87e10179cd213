package text.links

/**
 * Builds a text with clickable links: plain text, linked text, or a link over a range of what was
 * appended so far.
 */
interface SpannableBuilder {
    fun appendText(text: String)

    fun appendLink(text: String, onClick: () -> Unit)

    fun setLinkSpan(start: Int, end: Int, onClick: () -> Unit)
}
