/*
 * Extension helpers for Android views: tab margins, filling a container with repeated placeholder
 * layouts, reading styled attributes with fallbacks, keyboard focus, margins and RecyclerView
 * padding. The functions are independent, and each works only on the receiver and arguments it is
 * given.
 */
package app.ui2

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.yandex.rhythm.R
import logging.Logger
import ui.units.Dimension
import ui.units.DimensionUnit
import kotlin.math.min

fun TabLayout.setTabHorizontalMargins() {
    // The first child is treated as the tab strip, and each tab inside it that has margin params
    // gets the same start and end margin.
    val tabStrip = getChildAt(0)
    val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.tabs_horizontal_text_margin)
    (tabStrip as? ViewGroup)?.children?.forEach {
        (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = dimensionPixelSize
            marginEnd = dimensionPixelSize
        }
    }
}

fun ViewGroup.inflateRepeated(@LayoutRes layoutRes: Int, @DimenRes itemHeightRes: Int) {
    val startAt = context
    val startAt2 = startAt.resources
    val displayMetrics = startAt2.displayMetrics
    val height = displayMetrics.heightPixels.toFloat()
    val screenHeight = Dimension(height, DimensionUnit.PX)
    val pixels = screenHeight.roundedPixels
    // One item per item height that fits in the screen height, e.g. 1920 px / 96 px gives 20
    // inflations; a non-positive height falls back to 10.
    val count = if (pixels > 0) {
        val itemHeightPixels = startAt.resources.getDimensionPixelSize(itemHeightRes)
        pixels / itemHeightPixels
    } else {
        10
    }

    val layoutInflater = LayoutInflater.from(startAt)
    for (i in 0 until count) {
        // Passing true attaches each inflated copy to this group.
        layoutInflater.inflate(layoutRes, this, true)
    }
}

val RecyclerView.verticalCenter
    get() =
        (height - paddingTop - paddingBottom) / 2 + paddingTop

fun TypedArray.getColorAttr(context: Context, @StyleableRes index: Int, @ColorRes defaultColorRes: Int): Int =
    if (hasValue(index)) {
        getColor(index, Color.TRANSPARENT)
    } else {
        context.getColor(defaultColorRes)
    }

fun TypedArray.getDimensionOrDefault(default: Dimension): Float =
    getDimension(1, default.pixels)
        .takeIf { it > 0 }
        ?: default.pixels

fun View.setConstraintBias(bias: Float?) {
    val constraintParams = layoutParams as? ConstraintLayout.LayoutParams
    if (constraintParams != null) {
        constraintParams.dimensionRatio = bias.toString()
        layoutParams = constraintParams
    } else if (Logger.isEnabled()) {
        Logger.log("ViewUtils", "View should be inside ConstraintLayout")
    }
}

fun SwipeRefreshLayout.applySwipeRefreshColors() {
    setColorSchemeResources(R.color.color_alwaysblue_R500)
    setProgressBackgroundColorSchemeResource(R.color.color_secondary)
}

fun AppCompatEditText.focusAndShowKeyboard() {
    // Focus and the keyboard need a laid-out view, so otherwise this retries after the next
    // layout.
    if (isLaidOut && !isLayoutRequested) {
        requestFocus()
        val startAt = context
        val startAt2 = startAt.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        startAt2?.showSoftInput(this, 0)
    } else {
        doOnNextLayout { focusAndShowKeyboard() }
    }
}

fun View.setVerticalMargins(top: Int? = null, bottom: Int? = null) {
    // Requires MarginLayoutParams, or the cast throws; a null argument leaves that margin
    // unchanged, and reassigning the params requests a new layout.
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        if (top != null) topMargin = top
        if (bottom != null) bottomMargin = bottom
    }
}

fun RecyclerView.setPaddingPreservingScroll(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) {
    // Before the first layout there is no scroll position to keep.
    if (!isLaidOut) {
        setPadding(left, top, right, bottom)
        return
    }
    val currentTop = paddingTop
    // Only the other sides change here, so no shift is needed.
    if (top == currentTop) {
        setPadding(left, currentTop, right, bottom)
        return
    }

    val computeVerticalScrollExtent = computeVerticalScrollExtent()
    // Scroll distance still left below the visible window, measured before the padding changes.
    val range = computeVerticalScrollRange() - computeVerticalScrollExtent -
            computeVerticalScrollOffset()

    setPadding(left, top, right, bottom)

    val rangeAfter = computeVerticalScrollExtent()
    if (rangeAfter != computeVerticalScrollExtent) {
        // Shift the attached children so the visible content stays in place
        val distance = min(range, computeVerticalScrollExtent - rangeAfter)
        val attachedCount = this.childCount
        for (i in 0 until attachedCount) {
            // Only currently attached children move.
            getChildAt(i).offsetTopAndBottom(distance)
        }
    }
}
