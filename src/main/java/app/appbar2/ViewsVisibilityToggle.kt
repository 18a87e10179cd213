/*
 * Makes the given views INVISIBLE while the app bar is scrolled by its full range and VISIBLE
 * otherwise, changing them only when that state flips; INVISIBLE keeps their layout space.
 */
package app.appbar2

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class ViewsVisibilityToggle(
    private vararg val views: View,
) : AppBarLayout.OnOffsetChangedListener {

    private var lastCollapsed: Boolean? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val absOffset = -verticalOffset
        val collapsed = absOffset == appBarLayout.totalScrollRange
        if (lastCollapsed != collapsed) {
            lastCollapsed = collapsed
            views.forEach {
                it.visibility = if (collapsed) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
