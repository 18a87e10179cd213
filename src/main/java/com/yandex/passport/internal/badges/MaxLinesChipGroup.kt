/*
 * A chip group that caps its height at maxLines rows by dropping trailing chips after measuring.
 * Removed chips leave the group for good, so raising maxLines later does not bring them back.
 */
package com.yandex.passport.internal.badges

import com.google.android.material.chip.ChipGroup as c_2
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.core.view.children
import com.google.android.material.R

@SuppressLint("RestrictedApi")
class MaxLinesChipGroup @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.chipGroupStyle
) : c_2(context, attrs, defStyleAttr) {

    /**
     * Integer.MAX_VALUE means no line limit; the height bound below is computed as a Long so large
     * values stay meaningful.
     */
    var maxLines: Int = Integer.MAX_VALUE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: maxLines 2, a tallest chip of 32 px, lineSpacing 8 and no padding give a bound
        // of 2*32 + 8 = 72.
        val childrenHeight = childrenSequence().maxOfOrNull { it.measuredHeight }.let { it ?: 0 }.toLong() * maxLines
        val vSpacing = (maxLines.toLong() - 1) * lineSpacing

        val maxHeight = paddingTop + paddingBottom + childrenHeight + vSpacing
        // Each pass removes the last chip and remeasures, until the height fits or no children
        // remain.
        while (measuredHeight > maxHeight && childCount > 0) {
            removeViewInLayout(getChildAt(childCount - 1))
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun childrenSequence() = children
}
