/*
 * Keeps bound content in step with the selected pager page. On each new selection, the previous
 * tab's div is walked for visibility tracking and unbound from the tab layout. The new tab's div
 * then has its visibility actions tracked and is bound to the same layout. currentPosition starts
 * at -1, so the first selection has nothing to unbind.
 */
package app.tabs

import androidx.viewpager.widget.ViewPager
import core.BindingContext
import core.TrackerViewVisitor
import core.VisibilityActionTracker
import divs.ActionBinder
import logger.Div2Logger
import model.TabsDiv
import tabs.TabsLayout

internal class PagerPageListener(
        private val context: BindingContext,
        private val actionBinder: ActionBinder,
        private val div2Logger: Div2Logger.Default,
        private val visibilityActionTracker: VisibilityActionTracker,
        private val tabLayout: TabsLayout,
        div: TabsDiv
) : ViewPager.OnPageChangeListener {

    private var div = div
    private var currentPosition = -1

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) = selectTab(position)

    fun selectTab(item: Int) {
        // Selecting the current page again does nothing, so no rebinding happens.
        if (item == currentPosition) {
            return
        }

        with(context) {
            val currentItem = currentPosition

            val tracker = visibilityActionTracker
            val path = tabLayout
            if (currentItem != -1) {
                val previousState = div.items[currentItem].div
                VisibilityActionTracker.traverseHierarchy(this, path, previousState, TrackerViewVisitor(tracker, 0, this))
                divView.unbindView(path)
            }

            val nextState = div.items[item].div
            tracker.trackVisibilityActions(this, path, nextState)
            divView.bindViewToDiv(path, nextState)
            currentPosition = item
        }
    }
}
