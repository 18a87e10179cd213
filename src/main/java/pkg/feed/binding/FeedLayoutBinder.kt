/*
 * Builds a SnappingListBinding by hand from a feed layout whose root is a SwipeRefreshLayout,
 * looking up four child views in a fixed order. Each lookup runs only after the previous one
 * succeeds. The first missing view stops the chain and raises an error that names its resource.
 */
package pkg.feed.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.yandex.rhythm.core.view.SnappingRecyclerView
import viewbinding.SnappingListBinding
import androidx.viewbinding.ViewBindings

object FeedLayoutBinder {
    /**
     * Находит в макете дочерние view `R.id.blurPeek`, `R.id.contentHorizontalPeek`, `R.id.contentSnap`, `R.id.feedList`
     * и оборачивает макет в [SnappingListBinding].
     *
     * @throws NullPointerException если нужной view нет в макете
     */
    @JvmStatic
    fun bind(rootView: View): SnappingListBinding {
        val view = rootView
        // id always holds the most recently searched id, so after a failed lookup it names the
        // missing view; for example, if contentSnap is absent, id is R.id.contentSnap when the
        // exception is built.
        var id = R.id.blurPeek
        val blurPeek = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        if (blurPeek != null) {
            id = R.id.contentHorizontalPeek
            val contentHorizontalPeek = ViewBindings.findChildViewById<View>(view, id) as ImageView?
            if (contentHorizontalPeek != null) {
                id = R.id.contentSnap
                // contentSnap только проверяется, в binding не передаётся
                val contentSnap = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
                if (contentSnap != null) {
                    id = R.id.feedList
                    val feedList = ViewBindings.findChildViewById<View>(view, id) as SnappingRecyclerView?
                    if (feedList != null) {
                        // The root itself is cast and fills both the root slot and the refresh
                        // slot of the binding; a root of any other type throws ClassCastException
                        // instead of the NullPointerException below.
                        val swipeRefresh = view as SwipeRefreshLayout
                        return SnappingListBinding(
                            swipeRefresh,
                            blurPeek,
                            contentHorizontalPeek,
                            feedList,
                            swipeRefresh,
                        )
                    }
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName turns the id into a readable
        // resource name for the message.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
