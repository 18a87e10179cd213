/*
 * Extensions that make a TextView show tappable links. setTextWithLinks resolves a Text and marks
 * its link substrings through a kind 0 LinkTextLambda. setClickableText installs the shared
 * movement handler, runs the builder action on a fresh LinkSpanBuilder and binds the result
 * through TextBinder.
 */
package text.links

import android.graphics.Color
import android.text.SpannedString
import android.widget.TextView
import androidx.annotation.ColorInt
import com.yandex.rhythm.core.Text
import app.ui2.TextBinder

fun TextView.setTextWithLinks(
    text: Text,
    links: List<LinkItem>,
    underlined: Boolean = true,
    @ColorInt
    linkColor: Int = currentTextColor,
    @ColorInt
    linkPressedColor: Int = linkColor
) {
    setClickableText(
        linkColor = linkColor,
        linkPressedColor = linkPressedColor,
        underlined = underlined,
        builderAction = LinkTextLambda(text, this, links, 0)
    )
}

fun TextView.setClickableText(
    @ColorInt
    linkColor: Int,
    @ColorInt
    linkPressedColor: Int,
    underlined: Boolean,
    builderAction: SpannableBuilder.() -> Unit
) {
    linksClickable = true
    isClickable = true
    movementMethod = LinkMovementHandler.instance
    // Hides the selection that LinkMovementHandler sets while a link is pressed; the pressed color
    // marks the press instead.
    highlightColor = Color.TRANSPARENT

    val builder = LinkSpanBuilder(linkColor, linkPressedColor, underlined)
    builder.builderAction()
    TextBinder.bind(this, SpannedString(builder.spannable))
}
