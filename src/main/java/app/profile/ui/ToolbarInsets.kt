/*
 * Applies the system bar's top inset to a pair of toolbars. The expanded toolbar gets it as its
 * top margin, and the collapsed toolbar gets it as its top padding, with height and translationY
 * adjusted so its content area keeps its size and position.
 */
package app.profile.ui

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets

fun applyToolbarInsets(expandedToolbar: Toolbar, collapsedToolbar: Toolbar, systemBarInsets: Insets) {
    (expandedToolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
        topMargin = systemBarInsets.top
        expandedToolbar.layoutParams = this
    }
    // resize the collapsed toolbar's top padding to the inset, adjusting its offset and height
    val collapsedToolbarHP = collapsedToolbar.layoutParams.height - collapsedToolbar.paddingTop + systemBarInsets.top
    // Both this line and the height above read the old paddingTop, so they must come before
    // setPadding. E.g. height 100, padding 24 and inset 32 give a height of 108 and a translationY
    // lowered by 8.
    collapsedToolbar.translationY += collapsedToolbar.paddingTop - systemBarInsets.top
    collapsedToolbar.setPadding(
        collapsedToolbar.paddingLeft,
        systemBarInsets.top,
        collapsedToolbar.paddingRight,
        collapsedToolbar.paddingBottom
    )
    (collapsedToolbar.layoutParams as ViewGroup.LayoutParams).apply {
        height = collapsedToolbarHP
        collapsedToolbar.layoutParams = this
    }
}
