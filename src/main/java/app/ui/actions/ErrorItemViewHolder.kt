package app.ui.actions

import com.yandex.rhythm.R
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.recyclerview.LayoutViewHolder
import app.reporting.FeedReporterHolder
import com.google.android.material.imageview.ShapeableImageView
import util.ViewFinder
import viewbinding.ProductCardBinding

class ErrorItemViewHolder(parent: ViewGroup, val errorReporter: FeedReporterHolder) : LayoutViewHolder(parent, R.layout.item_product_card_v2) {

    val binding: ProductCardBinding

    init {
        val cardView = itemView
        // id holds the last ID looked up, so the exception names the first view that could not be
        // found.
        var id = R.id.image
        var found: ProductCardBinding? = null
        val image = ViewFinder.findView(cardView, id) as ShapeableImageView?
        if (image != null) {
            // The root of the layout must be a ConstraintLayout; any other root fails this cast.
            val cardView2 = cardView as ConstraintLayout
            id = R.id.list_item_price
            val price = ViewFinder.findView(cardView, id) as TextView?
            if (price != null) {
                id = R.id.list_item_title
                val title = ViewFinder.findView(cardView, id) as TextView?
                if (title != null) {
                    found = ProductCardBinding(cardView2, image, price, title)
                }
            }
        }

        // A missing view fails construction here, so a bad layout surfaces at creation rather than
        // on first use.
        binding = found ?: throw NullPointerException("Missing required view with ID: ${cardView.resources.getResourceName(id)}")
    }
}
