/*
 * Click span that runs the given callback on click and colors its text by the pressed flag, with
 * optional underline.
 */
package text.links

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

class LinkClickableSpan(
    @ColorInt
    private val normalColor: Int,
    @ColorInt
    private val pressedColor: Int,
    private val underlined: Boolean,
    private val onClick: () -> Unit
) : ClickableSpan() {

    /**
     * Set and cleared by LinkMovementHandler; updateDrawState reads it to choose pressedColor over
     * normalColor.
     */
    var pressed = false

    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underlined
        ds.color = if (pressed) pressedColor else normalColor
    }
}
