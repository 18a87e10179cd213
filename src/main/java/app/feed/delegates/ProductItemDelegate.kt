/*
 * Shows a product attached to a post, with its image, title, formatted price and a delete button.
 * Binding builds the price text from the current and old price and loads the image or a stub. It
 * wires the delete button and the whole row to separate view actions, and recycling clears both
 * listeners.
 */
package app.feed.delegates

import app.image2.ImageSource
import app.image2.loadInto
import app.mvi.BaseMviViewActions
import app.post.preview.PostPreviewViewHolder
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.business.post.create.CreatePostAction
import android.view.ViewGroup
import com.yandex.rhythm.RhythmApplication
import ui.ErrorReporter

internal class ProductItemDelegate(
    @JvmField val viewActions: BaseMviViewActions<CreatePostAction>,
    private val errorReporter: ErrorReporter,
    application: RhythmApplication
) : RecyclerViewAdapterDelegate<PostPreviewViewHolder, PostProductItem, Any> {

    /**
     * One formatter is built per delegate and reused for every bind; the dimension resource and 12
     * go to PriceFormatter unchanged.
     */
    private val priceFormatter = PriceFormatter(application, R.dimen.post_preview_price_text_size_dp, 12)

    override fun createViewHolder(parent: ViewGroup) = PostPreviewViewHolder(parent, errorReporter)

    override fun bindViewHolder(viewHolder: PostPreviewViewHolder, item: PostProductItem) {
        val price = priceFormatter.format(item.price, item.oldPrice)
        val title = item.title
        val imageUrl = item.imageUrl
        // A null imageUrl loads ImageSource.Empty, so the product stub drawable shows instead of
        // an image. The stub is passed for both drawable arguments, and load failures go to the
        // holder's error reporter.
        viewHolder.binding.imageView.loadInto(
            if (imageUrl != null) ImageSource.Url(imageUrl) else ImageSource.Empty,
            R.drawable.product_picture_stub,
            R.drawable.product_picture_stub,
            viewHolder.errorReporter::reportProductImageLoadError
        )
        viewHolder.binding.titleText.text = title
        viewHolder.binding.priceText.text = price
        viewHolder.binding.deleteButton.setOnClickListener { viewActions.onDeleteProductClick(item) }
        viewHolder.binding.root.setOnClickListener { viewActions.onProductClick(item) }
    }

    override fun recycleViewHolder(viewHolder: PostPreviewViewHolder) {
        viewHolder.binding.deleteButton.setOnClickListener(null)
        viewHolder.binding.root.setOnClickListener(null)
    }

    override fun isForItem(item: DisplayableItem) = item is PostProductItem

}
