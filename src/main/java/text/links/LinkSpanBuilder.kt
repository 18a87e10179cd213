/*
 * Builds one SpannableStringBuilder of plain text and links. Each link gets a new
 * LinkClickableSpan with the builder's colors and underline setting, either on appended text or on
 * a range already added.
 */
package text.links

import android.text.Spannable
import android.text.SpannableStringBuilder

class LinkSpanBuilder(
    private val linkColor: Int,
    private val linkPressedColor: Int,
    private val underlined: Boolean
) : SpannableBuilder {

    val spannable = SpannableStringBuilder()

    override fun appendText(text: String) {
        spannable.append(text)
    }

    override fun appendLink(text: String, onClick: () -> Unit) {
        spannable.append(
            text,
            LinkClickableSpan(linkColor, linkPressedColor, underlined, onClick),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * start and end index into the text appended so far. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span
     * from growing when text is inserted at its edges.
     */
    override fun setLinkSpan(start: Int, end: Int, onClick: () -> Unit) {
        spannable.setSpan(
            LinkClickableSpan(linkColor, linkPressedColor, underlined, onClick),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
