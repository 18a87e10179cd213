/*
 * Switches between an expanded and a collapsed toolbar as the app bar scrolls. The switch point is
 * the anchor view's bottom minus the collapsed toolbar's height. The first offset places both
 * toolbars at once. Later flips slide them by the collapsed toolbar's height over 120 ms and hide
 * whichever one slid away when its animation ends. Offsets that don't change the state do nothing.
 */
package app.appbar2

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

internal class ToolbarCrossfader(
    private val expandedToolbar: Toolbar,
    val collapsedToolbar: Toolbar,
    private val anchorView: View,
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Null until the first offset, which selects the branch that places toolbars without
     * animating.
     */
    private var lastExpanded: Boolean? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // With an anchor bottom of 300 and a collapsed height of 56, the threshold is 244, so
        // offset -200 counts as expanded and -250 as collapsed.
        val expandedOffsetThreshold = anchorView.bottom.toFloat() - collapsedToolbar.layoutParams.height
        val expanded = expandedOffsetThreshold > -verticalOffset

        if (lastExpanded == expanded) return

        // A local copy lets the null check smart-cast while the field is written only at the end.
        val lastExpanded = lastExpanded
        if (lastExpanded == null) {
            val collapsedToolbarHeight = collapsedToolbar.layoutParams.height.toFloat()

            expandedToolbar.apply {
                translationY = if (expanded) 0f else -collapsedToolbarHeight
                visibility = if (expanded) View.VISIBLE else View.GONE
            }
            collapsedToolbar.apply {
                translationY = if (expanded) -collapsedToolbarHeight else 0f
                visibility = if (expanded) View.GONE else View.VISIBLE
            }
        } else {
            // Both toolbars are shown before animating so the outgoing one stays on screen while
            // it slides off; its end action then hides it.
            expandedToolbar.visibility = View.VISIBLE
            collapsedToolbar.visibility = View.VISIBLE
            val collapsedToolbarHeight = collapsedToolbar.layoutParams.height.toFloat()
            if (expanded) {
                expandedToolbar.animateTranslationY(0f)
                collapsedToolbar.animateTranslationY(-collapsedToolbarHeight) {
                    collapsedToolbar.visibility = View.GONE
                }
            } else {
                collapsedToolbar.animateTranslationY(0f)
                expandedToolbar.animateTranslationY(-collapsedToolbarHeight) {
                    expandedToolbar.visibility = View.GONE
                }
            }
        }
        this.lastExpanded = expanded
    }

    private companion object {
        /**
         * Every translation uses the same 120 ms duration and easing; the end action is attached
         * only when one is given.
         */
        private fun View.animateTranslationY(translationY: Float, endAction: (() -> Unit)? = null) {
            val builder: ViewPropertyAnimator = animate()
                .setDuration(120)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .translationY(translationY)

            if (endAction != null) {
                builder.withEndAction(endAction).start()
            } else {
                builder.start()
            }
        }
    }
}
