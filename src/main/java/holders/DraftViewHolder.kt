package holders

import android.view.View
import androidx.core.view.ViewCompat
import android.view.ViewGroup
import android.widget.TextView
import app.image.ImageLoadController
import app.recyclerview.LayoutViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.yandex.rhythm.R
import com.yandex.rhythm.core.view.LoadingView
import date.format.DateFormatter
import java.util.Locale
import ui.AspectRatioLimits

/**
 * Row of the compact feed: the post's first image, its text, source and creation date and time.
 * The locale and both formatters are the ones current when the holder was made.
 */
class DraftViewHolder(
    parent: ViewGroup,
    val locale: Locale,
    val dateFormatter: DateFormatter,
    val timeFormatter: DateFormatter,
    val aspectRatioUtils: AspectRatioLimits,
) : LayoutViewHolder(parent, R.layout.item_feed_draft) {

    val binding = Binding(itemView)

    /** Made once per holder and reused on every bind. */
    val imageLoader = ImageLoadController(binding.image, binding.imageLoadingView)

    class Binding(val root: View) {
        val image: ShapeableImageView = ViewCompat.requireViewById<ShapeableImageView>(root, R.id.image)
        val imageLoadingView: LoadingView = ViewCompat.requireViewById<LoadingView>(root, R.id.image_loading_view)
        val description: TextView = ViewCompat.requireViewById<TextView>(root, R.id.description)
        val dataSource: TextView = ViewCompat.requireViewById<TextView>(root, R.id.dataSource)
        val createdDate: TextView = ViewCompat.requireViewById<TextView>(root, R.id.createdDate)
        val createdTime: TextView = ViewCompat.requireViewById<TextView>(root, R.id.createdTime)
    }
}

/**
 * Run when the row's image finished loading, with or without success: the row counts as drawn.
 */
class DraftRetryAction(
    private val onFullContentReady: (View, String) -> Unit,
    private val holder: DraftViewHolder,
) : () -> Unit {
    override fun invoke() {
        onFullContentReady(holder.itemView, "draft_post")
    }
}
