package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.AppRun
import feed.items.FeedPostItem

/*
 * The home feed's post rows as the post action tests read and tap them.
 */

internal fun AppRun.postList() = find("feedList") as RecyclerView

/** The ids of the posts the list holds, in order. */
internal fun AppRun.listedPostIds(): List<String> =
    (postList().adapter as app.recyclerview.AsyncDiffUtilAdapter<*>).delegate.items
        .filterIsInstance<FeedPostItem>().map { it.postContent.postId }

/** The view with the id name [idName] in the post row at [position], scrolled into view first. */
internal fun AppRun.postView(position: Int, idName: String): View {
    val list = postList()
    if (list.findViewHolderForAdapterPosition(position) == null) {
        list.scrollToPosition(position)
        settle(1000)
    }
    val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: error("no post row at $position\n${dump()}")
    val id = row.resources.getIdentifier(idName, "id", row.context.packageName)
    return row.findViewById(id) ?: error("no $idName in the post row at $position")
}

/** Pulls the list down to refresh: the feed's swipe refresh layout hands a finished pull to its listener. */
internal fun AppRun.pullToRefreshFeed() {
    val layout = generateSequence(postList().parent) { it.parent }.filterIsInstance<SwipeRefreshLayout>().first()
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
