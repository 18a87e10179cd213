/*
 * Adapter delegate that renders PostHolder items in ErrorItemViewHolder rows. It formats price
 * with old price, binds title and image, and turns a click into a ProductButtonClick view action
 * carrying the item id. On recycle, the root click listener is cleared.
 */
package feed.products.ui

import android.content.Context
import android.view.ViewGroup
import products.price.AppConfig
import post.products.PostProductsAction
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.mvi.BaseMviViewActions
import app.ui.actions.ErrorItemViewHolder
import products.PostHolder
import app.reporting.FeedReporterHolder

internal class ProductAdapter(
    private val mviViewActions: BaseMviViewActions<PostProductsAction>,
    private val errorReporter: FeedReporterHolder,
    context: Context
) : RecyclerViewAdapterDelegate<ErrorItemViewHolder, PostHolder> {

    private val priceFormatter = AppConfig(context, 2131100720, 12)

    override fun isForItem(item: DisplayableItem) = item is PostHolder

    override fun createViewHolder(parent: ViewGroup) = ErrorItemViewHolder(parent, errorReporter)

    override fun bindViewHolder(viewHolder: ErrorItemViewHolder, item: PostHolder) {
        val price = priceFormatter.formatWithOldPrice(item.price, item.oldPrice)
        val title = item.title
        // The lambda captures item, so each bound row sends its own id.
        val onClick = { mviViewActions.sendViewAction(PostProductsAction.ProductButtonClick(item.id)) }
        viewHolder.bind(title, item.imageUrl, price, onClick)
    }

    override fun recycleViewHolder(viewHolder: ErrorItemViewHolder) {
        // Clearing the listener drops the lambda that still holds the previous item.
        viewHolder.binding.root.setOnClickListener(null)
    }
}
