/*
 * Renders collections view state into a RecyclerView grid with a progress bar, and turns menu
 * events into popup menus whose clicks are sent back as actions. The first render sets up the
 * recycled view pool, adapter, layout manager and paddings, and restores the scroll state read
 * from the saved bundle. Later renders only pass changed item lists to the asynchronous diff.
 * Scroll state is written through the fragment's listener hub, and once refreshing stops the
 * fragment is told to finish loading.
 */
package app.collections

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import app.core.ExternalOptional
import app.core.ListenerHub
import app.core.ScreenPaddingsHelper
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.popupmenu.showPopupMenu
import app.recyclerview.AsyncDiffUtilAdapter
import collection.model.CollectionItem
import collection.model.CollectionsListItem
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.CollectionsFragment
import viewbinding.RecyclerProgressBinding
import app.feed.ViewPoolProvider

private const val COLLECTIONS_SAVED_SCROLL_STATE = "COLLECTIONS_SAVED_SCROLL_STATE"

class CollectionsView(
    scope: LifecycleCoroutineScope,
    rootView: View,
    viewActions: BaseMviViewActions<CollectionsAction>,
    savedInstanceState: ExternalOptional<Bundle?>,
    private val adapter: AsyncDiffUtilAdapter<CollectionsListItem>,
    private val layoutManager: GridLayoutManager,
    private val poolProvider: ViewPoolProvider,
    fragmentViewCallbackDispatcher: ListenerHub,
    private val viewHolderProvider: CollectionsRecyclerHolder,
    private val fragment: CollectionsFragment,
    private val screenPaddingsHelper: ScreenPaddingsHelper
) : BaseMviView<CollectionsAction, CollectionsEvent, CollectionsViewState>(
    R.layout.recycler_progress_layout,
    scope,
    viewActions
) {
    /**
     * Null when there is no bundle or no stored value. API 33 and later use the typed overload,
     * and older levels use the deprecated one. It is only read until the first render sets
     * initialized.
     */
    private var savedScrollState: Parcelable? = savedInstanceState.item?.let { bundle ->
        if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(COLLECTIONS_SAVED_SCROLL_STATE, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(COLLECTIONS_SAVED_SCROLL_STATE)
        }
    }
    private val binding = RecyclerProgressBinding.bind(rootView)
    private var initialized = false

    init {
        // Registers saveState as a view state listener so the hub's bundle receives the scroll
        // position.
        fragmentViewCallbackDispatcher.viewStateListeners.add { state: Bundle -> saveState(state) }
    }

    override fun saveState(state: Bundle) {
        // Writes the live layout manager state once rendered; before that, the restored value.
        state.putParcelable(
            COLLECTIONS_SAVED_SCROLL_STATE,
            if (initialized) layoutManager.onSaveInstanceState() else savedScrollState
        )
    }

    override fun onViewEvent(event: CollectionsEvent) {
        when (event) {
            is CollectionsEvent.ShowCollectionItemMenu -> {
                // Stays -1 when no matching collection is in the list, so no view holder is found
                // and no menu appears. The same happens when the item has no bound view.
                var index = -1

                // Finds the first CollectionItem whose id matches and skips other list item kinds.
                loop@for ((idx, item) in viewHolderProvider.adapter.delegate.items.withIndex()) {
                    when (item) {
                        is CollectionItem -> {
                            if (item.id == event.collectionId) {
                                index = idx
                                break@loop
                            }
                        }
                        else -> Unit
                    }
                }

                viewHolderProvider.recycler.findViewHolderForAdapterPosition(
                    index
                )?.itemView?.showPopupMenu(event.menuItems) { menuItem ->
                    dispatchAction(
                        CollectionsAction.CollectionMenuOptionClick(
                            optionId = menuItem.itemId,
                            collectionId = event.collectionId
                        )
                    )
                    true
                }
            }
        }
    }

    override fun render(state: CollectionsViewState) {
        val recyclerView = binding.recyclerView
        // One-time setup. Items are set synchronously before the adapter and layout manager are
        // attached, so the restored scroll state is applied against the full list.
        if (!initialized) {
            val data = state.items

            recyclerView.setRecycledViewPool(poolProvider.pool)
            adapter.setItemsImmediately(data)
            adapter.notifyDataSetChanged()
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager.apply {
                onRestoreInstanceState(savedScrollState)
            }
            screenPaddingsHelper.attachView(recyclerView)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            initialized = true
        }

        binding.progressBar.visibility = if (state.isProgressVisible) View.VISIBLE else View.GONE
        // Compares by equality, so a list equal to the adapter's current items starts no diff.
        if (state.items != adapter.delegate.items) {
            adapter.setItemsAsync(state.items)
        }

        // Runs on every render that is not refreshing, so the fragment can be told more than once.
        if (!state.isRefreshing) {
            fragment.finishLoading()
        }
    }
}
