/*
 * Holds per-post view state for a paged feed item, plus static binders that push item state into a
 * PostPagerBinding. Listeners such as the page-change and navigation-button callbacks write the
 * instance fields (page indices, expansion flag, delayed job). resetViewHolder returns the views
 * to a neutral state before reuse. The companion functions keep no state apart from two spacing
 * constants, and they take the binding explicitly.
 */
package feed.post.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.yandex.rhythm.image.error.ImageLoadException
import ui.units.Dimens
import feed.items.FavoriteButtonState
import feed.items.FeedPostItem
import ui.ImagesLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView
import pkg.feed.author.PostAdapter
import app.feed.FeedStatus as ReactionType
import app.image2.CoilSizeResolverFactory
import subscription.ItemAnnotation
import androidx.transition.AutoTransition as BottomLayoutTransition
import viewbinding.PostPagerBinding

class FeedPostPresenter(
    parent: ViewGroup,
    private val imagesLoader: ImagesLoader,
    private val imageSizeResolverFactory: CoilSizeResolverFactory,
) : PostViewHolder(parent) {

    var post: FeedPostItem? = null
    var author: PostAdapter? = null
    var delayJob: Job? = null

    var isNavigationExpanded: Boolean = false
    var currentPage = 0
    /**
     * Starts equal to currentPage, which is 0. The page-change callback compares the two on idle
     * to detect a settled page change.
     */
    var lastPage = currentPage
    var isSubscribedAnimating = false

    /** Whether the bound post has been counted as viewed, and whether it is on screen now. */
    var isViewed = false
    var isShown = false

    fun resetViewHolder(binding: PostPagerBinding) = with(binding) {
        // Transitions are ended only on an attached root, which stops any bottom-layout animation
        // still running before the views are reused.
        if (root.isAttachedToWindow) {
            TransitionManager.endTransitions(root)
        }

        // Cancelling the pending job keeps a delayed navigation-button expansion from firing on a
        // recycled view.
        delayJob?.cancel(null)
        delayJob = null
        description.collapse(false)
        feedItemTextOverlay.isVisible = false
        menuButton.isVisible = false
    }

    companion object {
        val smallSpacingPx = Dimens.dp(8).intPixels
        val largeSpacingPx = Dimens.dp(16).intPixels

        fun bindSelectionState(
            holder: PostPagerBinding,
            selectionState: FavoriteButtonState,
        ) {
            holder.favouriteButton.apply {
                // Only HIDDEN removes the button; every other state shows it, and only SELECTED
                // marks it selected.
                visibility = if (selectionState != FavoriteButtonState.HIDDEN) View.VISIBLE else View.GONE
                isSelected = selectionState == FavoriteButtonState.SELECTED
            }
        }

        fun bindReaction(holder: PostPagerBinding, reactionType: ReactionType) {
            holder.likeButton.isSelected = reactionType == ReactionType.LIKE

            // A hidden dislike button is skipped, so it keeps its previous selection.
            holder.dislikeButton.takeIf { it.isVisible }?.let { icon ->
                icon.isSelected = (reactionType == ReactionType.DISLIKE)
            }
        }

        fun bindSubscription(
            holder: PostPagerBinding,
            subscriptionState: ItemAnnotation,
            animateChanges: Boolean,
        ) {
            holder.overlayIcon.apply {
                val newSubscriptionState = subscriptionState == ItemAnnotation.UNSUBSCRIBED
                // UNSUBSCRIBED shows the icon, not activated. A subscribed state with
                // animateChanges hides it. Without animation, the visibility is kept and a
                // still-visible icon becomes activated.
                if (animateChanges || newSubscriptionState) {
                    isVisible = newSubscriptionState
                }
                if (isVisible) {
                    isActivated = !newSubscriptionState
                }
            }
        }

        /**
         * Expands the post's navigation button after the post has stayed on screen for
         * [NAVIGATION_BUTTON_DELAY_MS]; the caller cancels the job when the post leaves.
         */
        suspend fun showNavigationButtonDelayed(holder: PostPagerBinding) {
            delay(NAVIGATION_BUTTON_DELAY_MS)
            holder.navButton.update(PostNavigationButtonView.Action.ExpandButton(true))
        }

        const val NAVIGATION_BUTTON_DELAY_MS = 2000L

        fun animateBottomLayout(holder: PostPagerBinding) {
            // A 300 ms auto transition limited to the description, caption and overlay icon. It
            // must begin before the layout changes so that they animate.
            val transition: Transition = BottomLayoutTransition()
            transition.setDuration(300L)
            transition.addTarget(holder.description)
            transition.addTarget(holder.captionView)
            transition.addTarget(holder.overlayIcon)
            TransitionManager.beginDelayedTransition(holder.feedItemBottomLayout, transition)
        }
    }

    interface PostActionCallback {
        fun onTap()

        fun onRemove()

        fun onSelectedChanged(isSelected: Boolean)

        fun onLongTap()
    }

    interface ImageLoadCallback {
        fun onError(error: ImageLoadException)

        fun onRetry(error: ImageLoadException)

        fun onFallback(error: ImageLoadException)
    }
}
