/*
 * Supplies the rows of the create-post products list. PostCreateProductItem wraps one PostProduct,
 * and PostCreateProductDelegate inflates a row for it, shows the product title and wires two taps.
 * A tap on the row sends ProductItemClick and a tap on the cross sends DeleteProductItem, both
 * through the shared view actions, so CreatePostModel can open the product URL or drop it from the
 * product map. When a row is recycled its listeners are cleared.
 */
package com.yandex.rhythm.business.post.create

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import feed.state.MviViewActions
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.R
import com.yandex.rhythm.feed.impl.products.model.PostProduct

/**
 * A product attached to the post being written, as a list row.
 */
internal data class PostCreateProductItem(val product: PostProduct) : DisplayableItem

/**
 * A product row of the post form: a tap opens the product's page, the cross detaches it.
 */
internal class PostCreateProductDelegate(
    private val viewActions: MviViewActions<CreatePostAction>,
) : RecyclerViewAdapterDelegate<PostCreateProductDelegate.ViewHolder, PostCreateProductItem> {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_post_create_product, parent, false),
    ) {
        val title: TextView = ViewCompat.requireViewById(itemView, R.id.post_create_product_title)
        val delete: TextView = ViewCompat.requireViewById(itemView, R.id.post_create_product_delete)
    }

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent)

    /**
     * The id is read once per bind, so both listeners send the id of the product bound now. A
     * later bind replaces both listeners with ones for the new item.
     */
    override fun bindViewHolder(viewHolder: ViewHolder, item: PostCreateProductItem) {
        val productId = item.product.id
        viewHolder.title.text = item.product.title
        viewHolder.itemView.setOnClickListener {
            viewActions.sendViewAction(CreatePostAction.ProductItemClick(productId))
        }
        viewHolder.delete.setOnClickListener {
            viewActions.sendViewAction(CreatePostAction.DeleteProductItem(productId))
        }
    }

    /**
     * Clearing the listeners means a holder waiting in the pool sends no action for a product it
     * no longer shows until it is bound again.
     */
    override fun recycleViewHolder(viewHolder: ViewHolder) {
        viewHolder.itemView.setOnClickListener(null)
        viewHolder.delete.setOnClickListener(null)
    }

    /**
     * Picks this delegate for product rows; the products adapter is built with this delegate
     * alone.
     */
    override fun isForItem(item: DisplayableItem): Boolean = item is PostCreateProductItem
}
