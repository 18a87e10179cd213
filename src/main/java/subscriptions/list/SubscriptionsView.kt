/*
 * Renders the subscriptions list screen. It binds the collapsing-list layout and turns pull to
 * refresh, back, row, feed and scroll input into SubscriptionsListAction values. It also applies
 * each SubscriptionsListViewState to the list adapter, search area and refresh indicator.
 * onViewCreated must run before render, onStart or any scroll report, because it sets the lateinit
 * binding and layoutManager that they read. SearchAction events from the model drive scroll checks
 * and the search input's focus and text. The scroll listener, onStart and CheckScrolledIndex all
 * share lastPosition, which filters repeated positions.
 */
package subscriptions.list

import android.os.Build
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.appbar.AppBarFadeListener
import app.ui.KeyboardUtils
import app.core.ScreenPaddingsHelper
import app.core.applyInsetsToRefresh
import errors.ErrorReporter
import app.mvi.MviLifecycleListener
import com.yandex.rhythm.R
import app.mvi.BaseMviView
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.RecyclerViewAdapterWithDelegates
import app.recyclerview.delegates.ListFlagDelegate
import app.recyclerview.delegates.ViewStateDelegate
import app.recyclerview.delegates.ScrollDelegate
import app.recyclerview.delegates.HeaderDelegate
import app.recyclerview.delegates.EmptyDelegate
import items.ListItem
import ui.business.list.BusinessItemDelegate
import app.business.search.ListDiffFactory
import viewbinding.CollapsingListBinding
import subscriptions.list.SubscriptionsListAction.BackClick
import subscriptions.list.SubscriptionsListAction.FeedClick
import subscriptions.list.SubscriptionsListAction.PullToRefresh
import subscriptions.list.bindCollapsingList

class SubscriptionsView(
    viewLifecycleScope: LifecycleCoroutineScope,
    val errorReporter: ErrorReporter,
    val screenPaddingsHelper: ScreenPaddingsHelper,
    val mviDrawEventsTracker: MviLifecycleListener
) : BaseMviView<SubscriptionsListAction, SearchAction, SubscriptionsListViewState>(R.layout.collapsing_list_layout) {
    val searchListener = SearchInputListener(this)
    /**
     * All delegates except EmptyDelegate report drawing to the tracker. The view-state and
     * list-flag rows dispatch FeedClick and PullToRefresh from their own clicks. The adapter
     * starts with no items, which are filled in by render.
     */
    val adapter: AsyncDiffUtilAdapter<ListItem> = AsyncDiffUtilAdapter(
        RecyclerViewAdapterWithDelegates(
            listOf(
                ViewStateDelegate(mviDrawEventsTracker::onComponentDrawn) {
                    dispatchAction(FeedClick)
                },
                BusinessItemDelegate(
                    mviDrawEventsTracker::onComponentDrawn,
                    BusinessEventListener(this)
                ),
                ListFlagDelegate(mviDrawEventsTracker::onComponentDrawn) {
                    dispatchAction(PullToRefresh)
                },
                EmptyDelegate(),
                ScrollDelegate(mviDrawEventsTracker::onComponentDrawn),
                HeaderDelegate(mviDrawEventsTracker::onComponentDrawn)
            ),
            emptyList()
        ),
        viewLifecycleScope,
        diffUtilCallback = ListDiffFactory()
    )

    private lateinit var binding: CollapsingListBinding
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Last position sent as ScrolledTill. It is null until the first report, so that first report
     * always goes out.
     */
    private var lastPosition: Int? = null
    /**
     * Set by the first render, so that the adapter and search listener are attached only once.
     */
    private var initialized: Boolean = false

    override fun onViewCreated(view: View) {
        binding = bindCollapsingList(view).also { binding ->
            binding.refreshLayout.setOnRefreshListener {
                dispatchAction(PullToRefresh)
            }

            // requireViewById throws if the layout has no view with this id, instead of returning
            // null.
            val toolbar = ViewCompat.requireViewById<Toolbar>(view, R.id.collapsing_list_toolbar)
            toolbar.setNavigationOnClickListener {
                dispatchAction(BackClick)
            }

            screenPaddingsHelper.attachView(binding.coordinator)
            // Each scroll of the list reports the first visible position, but only when it has
            // changed since the last report.
            binding.coordinator.addOnScrollListener(ScrollLoadListener(this))
            binding.appBar.addOnOffsetChangedListener(AppBarFadeListener(binding.collapsingToolbar))

            // From API 31 (S), the toolbar's top margin is set to the status bar inset each time
            // insets are applied, and the refresh layout gets its own inset handling; older
            // versions skip both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                    toolbar.updateLayoutParams<MarginLayoutParams> {
                        updateMargins(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                    }

                    // Returns the insets unchanged rather than consuming them.
                    insets
                }

                binding.refreshLayout.applyInsetsToRefresh()
            }

            // The list must use a LinearLayoutManager, or this cast throws; reportScrollPosition
            // reads positions from it.
            layoutManager = binding.coordinator.layoutManager as LinearLayoutManager
        }
    }

    override fun onStart() {
        // Forces a report even when the position equals lastPosition, so the model hears the
        // position each time the view starts.
        reportScrollPosition(false)
    }

    override fun render(viewState: SubscriptionsListViewState) {
        binding.run {
            if (!initialized) {
                // On the first render, items are set synchronously before the adapter is attached,
                // so the list opens with the current state rather than waiting for an async diff.
                // The check avoids resetting items the adapter already holds.
                if (viewState.items != adapter.delegate.items) {
                    adapter.setItemsImmediately(viewState.items)
                }
                coordinator.adapter = adapter
                searchInput.setListener(searchListener)
                initialized = true
            }
            contentLayout.isVisible = viewState.isSearchAvailable
            // Runs on every render, including the first; there it receives the same items just set
            // immediately.
            adapter.setItemsAsync(viewState.items)

            // render only ever stops the spinner; it is started by the user's swipe, so a loading
            // state alone never shows it.
            if (!viewState.isLoading) {
                refreshLayout.isRefreshing = false
            }

            mviDrawEventsTracker.onScreenDrawn(root, "SubscriptionsScreen")
        }
    }

    override fun onViewEvent(event: SearchAction) {
        when (event) {
            // Forced report, like onStart, even if the position has not changed.
            SearchAction.CheckScrolledIndex.INSTANCE -> {
                reportScrollPosition(false)
            }

            SearchAction.ClearSearchInputFocus.INSTANCE -> {
                binding.searchInput.run {
                    clearFocus()
                    KeyboardUtils.hideKeyboard(context, this)
                }
            }

            SearchAction.ClearSearchInputText.INSTANCE -> {
                // Clears the search text from the model side; the listener set on the search input
                // in render may react to this change.
                binding.searchInput.setText("")
            }
        }
    }

    // When skipIfUnchanged is set, the position is only reported if it differs from the last one.
    fun reportScrollPosition(skipIfUnchanged: Boolean) {
        // If the list has no visible item, findFirstVisibleItemPosition returns
        // RecyclerView.NO_POSITION (-1), and that value is reported as is. Example: with
        // lastPosition 3 and the first visible item still at 3, a call with true sends nothing,
        // while a call with false sends ScrolledTill(3) again.
        layoutManager.findFirstVisibleItemPosition().let {
            if (lastPosition == null || lastPosition != it || !skipIfUnchanged) {
                dispatchAction(SubscriptionsListAction.ScrolledTill(it))
                lastPosition = it
            }
        }
    }
}
