package app.ui.actions

import com.yandex.rhythm.R
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.recyclerview.LayoutViewHolder
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.reporting.FeedReporterHolder
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import ui.reportImageLoadError
import viewbinding.ProductCardBinding

class ErrorItemViewHolder(parent: ViewGroup, val errorReporter: FeedReporterHolder) : LayoutViewHolder(parent, R.layout.item_product_card_v2) {

    val binding: ProductCardBinding

    init {
        val cardView = itemView
        // id holds the last ID looked up, so the exception names the first view that could not be
        // found.
        var id = R.id.image
        var found: ProductCardBinding? = null
        val image = ViewBindings.findChildViewById<ShapeableImageView>(cardView, id)
        if (image != null) {
            // The root of the layout must be a ConstraintLayout; any other root fails this cast.
            val cardView2 = cardView as ConstraintLayout
            id = R.id.list_item_price
            val price = ViewBindings.findChildViewById<TextView>(cardView, id)
            if (price != null) {
                id = R.id.list_item_title
                val title = ViewBindings.findChildViewById<TextView>(cardView, id)
                if (title != null) {
                    found = ProductCardBinding(cardView2, image, price, title)
                }
            }
        }

        // A missing view fails construction here, so a bad layout surfaces at creation rather than
        // on first use.
        binding = found ?: throw NullPointerException("Missing required view with ID: ${cardView.resources.getResourceName(id)}")
    }

    /**
     * Shows one product: its title, its formatted price and its image (a failed image load is
     * reported); a tap on the card runs [onClick].
     */
    fun bind(title: String, imageUrl: String?, price: CharSequence, onClick: () -> Unit) {
        // The binding was built with the price view in its title slot and the title view in its
        // subtitle slot.
        binding.titleText.text = price
        binding.subtitleText.text = title
        binding.image.loadWithCallback(imageUrl?.let { ImageSource.Url(it) } ?: ImageSource.Null, null, null) { exception ->
            errorReporter.reporter.reportImageLoadError(exception, "product", "post_products")
        }
        binding.root.setOnClickListener { onClick() }
    }
}
