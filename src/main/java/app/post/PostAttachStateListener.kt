/*
 * When the post view leaves the window, resets the presenter's view holder state and sends the
 * navigation button a collapse action; attaching does nothing.
 */
package app.post

import android.view.View
import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView
import feed.post.ui.FeedPostPresenter

class PostAttachStateListener(
    private val feedItem: FeedPostPresenter
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        val binding = feedItem.binding
        feedItem.resetViewHolder(binding)
        binding.navButton.update(PostNavigationButtonView.Action.CollapseButton(false))
    }
}
