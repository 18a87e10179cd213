package app.feed

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.AppRun
import app.recyclerview.AsyncDiffUtilAdapter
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
