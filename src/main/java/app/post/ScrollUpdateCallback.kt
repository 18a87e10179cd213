/*
 * Reacts to snap-scroll updates for post holders. On becoming visible, it starts a delayed
 * navigation-button reveal once, updates the current video and notifies the content preloader. On
 * losing visibility, it clears the animating flag and cancels the pending reveal. On every update,
 * the top and bottom layouts follow progress, the inactive overlay gets the inverse, and the mute
 * button is animated while visible.
 */
package app.post

import androidx.recyclerview.widget.RecyclerView
import feed.post.ui.FeedPostPresenter
import kotlinx.coroutines.launch

class ScrollUpdateCallback(private val owner: SliderPostDelegate) :
    VisibilityListener<RecyclerView.ViewHolder> {
    override fun onSnapScrollUpdate(holder: RecyclerView.ViewHolder, progress: Float, visible: Boolean) {
        val viewHolder = holder as FeedPostPresenter
        with(owner) {
            if (visible) {
                // This flag keeps a new reveal job from launching on every progress tick while the
                // holder stays visible.
                if (!viewHolder.isSubscribedAnimating) {
                    viewHolder.isSubscribedAnimating = true
                    if (!viewHolder.isNavigationExpanded) {
                        val navigationButton = viewHolder.post?.postContent?.navigationButtonData
                        if (navigationButton != null) {
                            // Any earlier job is cancelled first, so at most one delayed reveal
                            // per holder is pending.
                            viewHolder.delayJob?.cancel(null)
                            viewHolder.delayJob = null
                            val binding = viewHolder.binding
                            viewHolder.delayJob =
                                scope.launch { FeedPostPresenter.showNavigationButtonDelayed(binding) }
                        }
                    }
                }
                viewHolder.post?.let { post ->
                    updateCurrentVideo(viewHolder.currentPage, post)
                }
                contentPreloader.onPostAttached(viewHolder.post, viewHolder.bindingAdapterPosition, viewHolder.lastPage)
            }
            else if (viewHolder.isSubscribedAnimating) {
                viewHolder.isSubscribedAnimating = false
                viewHolder.delayJob?.cancel(null)
                viewHolder.delayJob = null
            }
            SliderPostDelegate.setAlphaAndVisibility(viewHolder.binding.feedItemTopLayout, progress)
            SliderPostDelegate.setAlphaAndVisibility(viewHolder.binding.feedItemBottomLayout, progress)
            SliderPostDelegate.setAlphaAndVisibility(viewHolder.binding.feedItemInactiveOverlay, 1f - progress)
            if (visible) animateMuteButton(viewHolder, feedViewSelectedVideoObserver.selectedVideo != null)
        }
    }
}
