package app.business.search

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.mvi.BaseMviView
import app.mvi.MviLifecycleListener
import app.recyclerview.RecyclerViewAdapterWithDelegates
import com.yandex.rhythm.R
import errors.ErrorReporter
import items.ListItem
import ui.business.list.BusinessItemDelegate
import ui.business.list.EmptySearchItemDelegate

/**
 * The business search list: business rows, the header and status rows, pull to refresh. Works on
 * the content view that the fragment inflated in place of its loading stub.
 */
class SearchViewController(
    view: View,
    val errorReporter: ErrorReporter,
    val mviDrawEventsTracker: MviLifecycleListener,
) : BaseMviView<BusinessSearchAction, BusinessSearchEvent, BusinessSearchState>(R.layout.mvi_loading_layout) {

    /** Loads a business's avatar into a row's image ([ImageViewBinder]); a failed load is reported. */
    val imageLoader = AvatarLoader()

    inner class AvatarLoader {
        fun bind(imageView: View, url: String) {
            (imageView as ImageView).loadWithCallback(ImageSource.Url(url), R.drawable.default_avatar, R.drawable.default_avatar,
                BusinessAvatarCallback(this@SearchViewController)::onAvatarLoadFailed)
        }
    }

    private val refreshLayout: SwipeRefreshLayout = ViewCompat.requireViewById<SwipeRefreshLayout>(view, R.id.business_search_refresh)
    private val recyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(view, R.id.business_search_list)
    private val diffFactory = ListDiffFactory()

    private val adapter = RecyclerViewAdapterWithDelegates<ListItem>(
        delegates = listOf(
            BusinessItemDelegate(mviDrawEventsTracker::onComponentDrawn, BusinessAvatarCallback(this)),
            EmptySearchItemDelegate(mviDrawEventsTracker::onComponentDrawn),
            StatusItemDelegate { dispatchAction(BusinessSearchAction.ErrorRefreshClick) },
        ),
        items = emptyList(),
    )

    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener { dispatchAction(BusinessSearchAction.PullToRefresh) }
    }

    override fun render(state: BusinessSearchState) {
        val diff = DiffUtil.calculateDiff(diffFactory(adapter.items, state.items))
        adapter.items = state.items
        diff.dispatchUpdatesTo(adapter)
        // The spinner of the gesture goes away once the load is over; a load started otherwise
        // shows its own loading row.
        if (!state.isLoading) {
            refreshLayout.isRefreshing = false
        }
        mviDrawEventsTracker.onScreenDrawn(recyclerView, "BusinessSearchScreen")
    }
}
