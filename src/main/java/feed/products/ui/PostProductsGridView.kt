/*
 * Shows a list state as a two-column grid of product items with a business button and a title. The
 * adapter uses one product delegate that is given the same action channel and reporter as the
 * view. The first render fills the adapter synchronously and attaches it. Later renders diff new
 * item lists asynchronously.
 */
package feed.products.ui

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import app.mvi.BaseMviViewActions
import post.products.PostProductsAction
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterWithDelegates
import app.reporting.FeedReporterHolder
import feed.decoration.GridSpacingItemDecoration
import post.products.PostProductsViewState
import ui.units.Dimens
import viewbinding.ProductListBinding

class PostProductsGridView(
    errorReporter: FeedReporterHolder,
    scope: LifecycleCoroutineScope, rootView: View,
    mviViewActions: BaseMviViewActions<PostProductsAction>
) : PostProductsBaseView<PostProductsViewState.ListState>(
    viewId = R.layout.product_list,
    scope = scope,
    mviViewActions = mviViewActions, errorReporter = errorReporter
) {
    val binding: ProductListBinding = ProductListBinding.bind(rootView)
    val adapter: AsyncDiffUtilAdapter<DisplayableItem> =
        AsyncDiffUtilAdapter(
            delegate = RecyclerViewAdapterWithDelegates(
                delegates = listOf(
                    ProductAdapter(
                        mviViewActions = mviViewActions,
                        errorReporter = errorReporter,
                        context = rootView.context
                    )
                ),
                items = emptyList()
            ), viewScope = scope,

        )
    /**
     * Stays false until the first renderState, so the RecyclerView setup below runs exactly once
     * for this view.
     */
    var adapterInitialized = false

    override fun renderState(state: PostProductsViewState.ListState) {
        // On the first render the items are set synchronously before the adapter is attached, so
        // the grid never shows an empty list first.
        if (!adapterInitialized) {
            adapter.setItemsImmediately(state.items)
            adapter.notifyDataSetChanged()
            binding.recyclerView.run {
                addItemDecoration(GridSpacingItemDecoration(gridSpacing))
                this.adapter = this@PostProductsGridView.adapter
                layoutManager = GridLayoutManager(context, 2)
            }
            adapterInitialized = true
        }
        // After the first render the delegate already holds state.items, so this check is false
        // and no diff runs. Later only a list that differs by equals starts an asynchronous diff.
        if (state.items != adapter.delegate.items) {
            adapter.setItemsAsync(state.items)
        }
        // A null business leaves the button showing whatever it was last bound to.
        state.business?.let { binding.businessButton.bind(it) }
        binding.titleText.text = state.title
    }

    companion object {
        /**
         * Four density-independent pixels converted to whole pixels once and shared by every grid
         * instance as the item spacing.
         */
        val gridSpacing: Int =
            Dimens.dp(4).intPixels
    }

    init {
        bindActions(binding.closeButton, binding.businessButton)
    }
}
