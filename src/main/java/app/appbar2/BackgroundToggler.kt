/*
 * Strips the backgrounds of the given views while the app bar is fully collapsed, and puts back
 * the backgrounds captured at construction once it leaves that state.
 */
package app.appbar2

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import ui.blur.dispatchOffset

class BackgroundToggler(vararg views: View) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Backgrounds are captured only here, so restoring overwrites any background set on these
     * views later.
     */
    private val savedBackgrounds = views.associateWith { it.background }

    private var lastOffset = 0
    private var backgroundsHidden = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // lastOffset starts at 0, so a first offset of 0 does nothing.
        if (lastOffset == verticalOffset) return

        val absOffset = -verticalOffset

        // With a scroll range of 200, offset -200 hides the backgrounds, and a later -150 restores
        // them.
        if (absOffset == appBarLayout.totalScrollRange) {
            appBarLayout.dispatchOffset(index = appBarLayout.height - appBarLayout.totalScrollRange)
            savedBackgrounds.keys.forEach { it.background = null }
            backgroundsHidden = true
        } else if (backgroundsHidden) {
            appBarLayout.dispatchOffset(index = 0)
            savedBackgrounds.forEach { (view, background) -> view.background = background }
            backgroundsHidden = false
        }

        lastOffset = verticalOffset
    }
}
