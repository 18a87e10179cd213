package holders

import android.view.View
import androidx.core.view.ViewCompat
import android.view.ViewGroup
import android.widget.LinearLayout
import app.recyclerview.LayoutViewHolder
import com.yandex.rhythm.R

/**
 * Row of the compact feed's loading placeholder; its delegate fills [Binding.shimmerContainer]
 * with shimmer rows once, when the holder is made.
 */
class LoadingViewHolder(parent: ViewGroup) : LayoutViewHolder(parent, R.layout.item_feed_draft_loading) {

    val binding = Binding(itemView)

    class Binding(val root: View) {
        val shimmerContainer: LinearLayout = ViewCompat.requireViewById<LinearLayout>(root, R.id.shimmerContainer)
    }
}
