/*
 * Base view holder for slider feed items: it remembers the item given to bind until unbind clears
 * it, and turns gesture callbacks into FeedAction messages sent through the shared MVI action
 * channel. Each gesture handler reads boundItem and does nothing while no item is bound, so
 * subclasses that override bind or unbind must call super to keep that field accurate.
 */
package app.ui.player

import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import app.mvi.BaseMviViewActions
import app.recyclerview.LayoutViewHolder
import com.yandex.rhythm.R
import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView
import feed3.FeedAction
import androidx.compose.ui.platform.ComposeView
import gesture.CombinedClickListener
import slider.SliderItem

/**
 * Базовый класс для view holder'ов.
 */
abstract class BaseMviViewHolder<T : SliderItem<*>> internal constructor(
    view: ComposeView,
    protected val mviViewActions: BaseMviViewActions<FeedAction>
) : LayoutViewHolder(view), CombinedClickListener {

    var boundItem: T? = null

    @CallSuper
    open fun bind(
        item: T,
        onFullContentReady: (View, String) -> Unit,
        errorHandler: (Exception) -> Unit
    ) {
        this.boundItem = item
    }


    /**
     * Drop all resources and unsubscribe from all data sources
     */
    @CallSuper
    open fun unbind() {
        this.boundItem = null
    }

    /**
     * Recycle and drop all resources
     */
    open fun onRecycle() {
    }

    override fun onStart() {
        boundItem?.run {
            mviViewActions.sendViewAction(FeedAction.LongPressCancel(post.id))
        }
    }

    override fun onStop() {
        boundItem?.run {
            mviViewActions.sendViewAction(FeedAction.LongPress(post.id))
        }
    }

    override fun showNavigationButton() {
        var currentView: View? = this.itemView
        var navigationButton: PostNavigationButtonView?
        // Search upwards through the parents of the item view for the navigation button
        while (currentView != null) {
            // The item view itself is never searched, because the loop moves to the parent before
            // each lookup; it stops once a parent is not a ViewGroup, such as at the root.
            currentView = if (currentView.parent is ViewGroup) currentView.parent as ViewGroup else null
            navigationButton = currentView?.findViewById(R.id.navigation_button)
            if (navigationButton != null) {
                navigationButton.update(PostNavigationButtonView.Action.ExpandButton(showAnimation = true))
                break
            }
        }
    }

    final override fun onItemClick() {
        this.boundItem?.let {
            // The position is read when the click happens, so it reflects the adapter's current
            // ordering.
            mviViewActions.sendViewAction(FeedAction.PostDoubleClick(itemId = it.post.id, postNumber = this.bindingAdapterPosition))
        }
    }
}
