/*
 * Reacts to the navigation button expanding or collapsing by rewiring the description's
 * constraints and top margin inside the bottom layout, and records the expansion on the presenter.
 */
package feed.post.ui

import androidx.constraintlayout.widget.ConstraintSet
import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView
import util.updateMargins
import viewbinding.PostPagerBinding

internal class NavigationButtonListener(
    private val presenter: FeedPostPresenter,
    private val holder: PostPagerBinding) : PostNavigationButtonView.StateListener {
    override fun onStateChanged(expanded: Boolean, isExpanding: Boolean) {
        // The transition begins before the constraint change so that the change is animated.
        if (isExpanding) {
            FeedPostPresenter.animateBottomLayout(holder)
        }

        if (expanded) {
            // Stays true afterwards, since the collapse branch does not reset it.
            presenter.isNavigationExpanded = true
            ConstraintSet().apply {
                // Cloning keeps every other constraint, so only the two connections below change.
                clone(holder.feedItemBottomLayout)
                connect(holder.description.id, ConstraintSet.BOTTOM, holder.navButton.id, ConstraintSet.TOP)
                connect(holder.description.id, ConstraintSet.END, holder.dislikeButton.id, ConstraintSet.START)
                applyTo(holder.feedItemBottomLayout)
            }
            holder.description.updateMargins(top = FeedPostPresenter.smallSpacingPx)
        } else {
            // Collapsed: the description drops to the parent bottom, ends at the button's start,
            // and gets the 16 dp margin.
            ConstraintSet().apply {
                clone(holder.feedItemBottomLayout)
                connect(holder.description.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(holder.description.id, ConstraintSet.END, holder.navButton.id, ConstraintSet.START)
                applyTo(holder.feedItemBottomLayout)
            }
            holder.description.updateMargins(top = FeedPostPresenter.largeSpacingPx)
        }
    }

}
