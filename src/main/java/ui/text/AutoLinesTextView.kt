package ui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose layout height -3 means "as many lines as the text has, 1 to maxLines";
 * LineCountWatcher keeps [displayedLines] up to date as the text changes.
 */
class AutoLinesTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    @JvmField
    var displayedLines = 1

    init {
        addTextChangedListener(LineCountWatcher(this))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (layoutParams?.height == -3) {
            setMeasuredDimension(measuredWidth, displayedLines * lineHeight + compoundPaddingTop + compoundPaddingBottom)
        }
    }
}
