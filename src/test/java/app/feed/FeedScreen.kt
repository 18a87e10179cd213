package app.feed

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.AppRun
import app.recyclerview.AsyncDiffUtilAdapter
import com.yandex.rhythm.feed.impl.FeedFragment
import feed.items.FeedPostItem

/** The home feed's link, which opens the home tab with its feed. */
internal const val FEED_LINK = "https://yandex.ru/rhythm/feed"

/** The shown feed's list. */
internal fun AppRun.feedList() = find("feedList") as RecyclerView

/** What the shown feed's list holds: the post ids in order, and any other row by its name. */
internal fun AppRun.feedRows(): List<String> =
    (feedList().adapter as AsyncDiffUtilAdapter<*>).delegate.items
        .map { if (it is FeedPostItem) it.postContent.postId else it.toString() }

/** Whether the feed's pull-to-refresh spinner is spinning. */
internal fun AppRun.feedRefreshing() = (feedList().parent.parent as SwipeRefreshLayout).isRefreshing

/** The view id of this name in the app. */
internal fun Fragment.idOf(name: String) = resources.getIdentifier(name, "id", requireContext().packageName)

/** The list of this screen's own (child) feed. */
internal fun Fragment.childFeedList(): RecyclerView =
    childFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        .requireView().requireViewById(idOf("feedList"))

/** The post ids that this feed list holds, in order. */
internal fun RecyclerView.postIds() =
    (adapter as AsyncDiffUtilAdapter<*>).delegate.items.filterIsInstance<FeedPostItem>().map { it.postContent.postId }

/** Taps the row of the post with this id, as a finger would. */
internal fun RecyclerView.tapPost(postId: String) {
    val position = (adapter as AsyncDiffUtilAdapter<*>).delegate.items.indexOfFirst { it is FeedPostItem && it.postContent.postId == postId }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
