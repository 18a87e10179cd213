/*
 * Toggles a post's description between collapsed and expanded on each tap, serving both as a click
 * listener and as a no-argument function. Each toggle reads the description's collapsed state once
 * and reports it through the callback. It then starts fade and bounds transitions on the owner
 * container and the top layout, and only afterwards changes views and constraints, so those
 * transitions animate the change. Expanding cancels the presenter's pending delayJob and rebuilds
 * the description constraints, while collapsing hands that work to the description's own collapse
 * call.
 */
package feed.delegate

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import viewbinding.PostPagerBinding as PostPageBinding
import androidx.transition.ChangeBounds
import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView
import feed.post.ui.FeedPostPresenter

internal class DescriptionToggleAction(
    private val binding: PostPageBinding,
    private val onExpandedChanged: (Boolean) -> Any?,
    private val viewHolder: FeedPostPresenter,
) : () -> Unit, View.OnClickListener {

    /**
     * Clicks and direct calls share one code path, so either one triggers the same toggle.
     */
    override fun onClick(v: View) = invoke()

    override fun invoke() {
        // Taps do nothing while the inactive overlay is fully opaque (alpha exactly 1f); any other
        // alpha, even 0.99f, lets the toggle run.
        if (binding.feedItemInactiveOverlay.alpha != 1f) {
            // Captured before any change, so every later branch keys off the state the user tapped
            // from: a collapsed description expands (reported as expanded), an expanded one collapses.
            val oldTextVisible = binding.description.isCollapsed()
            // The callback gets true when the description was collapsed at tap time, which is when
            // it is about to expand; its return value is ignored.
            onExpandedChanged(oldTextVisible)
            val viewHolder = this.viewHolder
            val transitionSet = Fade().apply {
                duration = 300
                addTarget(binding.feedItemTextOverlay)
            }
            // Both delayed transitions begin before any visibility or constraint change below,
            // because TransitionManager records the start state now and animates what changes
            // afterwards.
            TransitionManager.beginDelayedTransition(
                binding.ownerContainer,
                transitionSet,
            )
            FeedPostPresenter.animateBottomLayout(binding)

            val navTransition = TransitionSet().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
                duration = 300
                // The menu button fades in when expanding and out when collapsing, matching its
                // new visibility; the mute button's move runs at the same time.
                val count = if (oldTextVisible) {
                    Fade.IN
                } else {
                    Fade.OUT
                }
                val fade = Fade(count).apply {
                    addTarget(binding.menuButton)
                }
                addTransition(fade)
                addTransition(
                    ChangeBounds().apply {
                        addTarget(binding.muteButton)
                    },
                )
            }
            TransitionManager.beginDelayedTransition(binding.feedItemTopLayout, navTransition)

            if (oldTextVisible) {
                // A null job is skipped, and either way the presenter's field ends up null before
                // the expand proceeds.
                val navCards = viewHolder.delayJob
                if (navCards != null) {
                    navCards.cancel(null)
                }
                viewHolder.delayJob = null
                binding.navButton.update(PostNavigationButtonView.Action.ExpandButton(true))

                // The layout is rebuilt only if the description still reports collapsed, so a pass
                // over an already expanded description leaves its constraints alone.
                if (binding.description.isCollapsed()) {
                    with(binding.description) {
                        resetLayout()
                        val constraints = ConstraintSet()
                        // The constraints are cloned from the description layout, edited and
                        // applied back. The collapsed text's anchor is moved onto the expanded
                        // container and its side 4 anchor is cleared, and then the two views swap
                        // visibility.
                        constraints.clone(this)
                        constraints.connect(
                            binding.expandedDescriptionContainer.id,
                            3,
                            0,
                            3,
                        )
                        constraints.connect(
                            binding.collapsedDescription.id,
                            3,
                            binding.expandedDescriptionContainer.id,
                            3,
                        )
                        constraints.clear(binding.collapsedDescription.id, 4)
                        constraints.applyTo(this)
                        binding.collapsedDescription.visibility = 8
                        binding.expandedDescriptionContainer.visibility = 0

                        // The date's visibility depends on whether its text is blank, and null
                        // text counts as blank; the likes text follows the isLikesCountVisible
                        // flag.
                        binding.postCreatedAt.visibility = if (!binding.postCreatedAt.text.isNullOrBlank()) {
                            0
                        } else {
                            8
                        }
                        binding.likesText.visibility = if (isLikesCountVisible) {
                            0
                        } else {
                            8
                        }
                    }
                }
            } else {
                binding.navButton.update(PostNavigationButtonView.Action.CollapseButton(true))
                // Collapsing leaves constraint and visibility work to the description's own
                // collapse(true).
                binding.description.collapse(true)
            }
            // Overlay and menu button are both shown when the description expands and hidden when
            // it collapses.
            binding.feedItemTextOverlay.visibility = if (oldTextVisible) {
                0
            } else {
                8
            }
            binding.menuButton.visibility = if (!oldTextVisible) {
                8
            } else {
                0
            }
        }
    }
}
