/*
 * Calls onFirstScroll once, on the first negative offset, when the app bar has moved up from fully
 * expanded.
 */
package app.appbar2

import com.google.android.material.appbar.AppBarLayout

class OneShotScrollListener(private val onFirstScroll: () -> Unit) : AppBarLayout.OnOffsetChangedListener {

    private var fired = false

    override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
        if (fired) return
        if (offset < 0) {
            onFirstScroll()
            fired = true
        }
    }
}
