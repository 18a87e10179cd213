package text.links

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * Shows the text built by [links] at [textSize] pixels; links keep the view's text color and take
 * [selectedLinkTextColor] while pressed.
 */
fun TextView.setLinkText(
    @ColorInt selectedLinkTextColor: Int,
    @Px textSize: Int,
    isLinkUnderlined: Boolean,
    links: SpannableBuilder.() -> Unit,
) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    setClickableText(
        linkColor = currentTextColor,
        linkPressedColor = selectedLinkTextColor,
        underlined = isLinkUnderlined,
        builderAction = links,
    )
}
