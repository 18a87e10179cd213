package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.yandex.rhythm.R
import viewbinding.CardFooterBinding

/**
 * Holder of a collection row of the saving-post sheet; the card binding names its cover, the
 * cover's border (icon), the collection name (title) and the posts count (subtitle).
 */
class CollectionItemViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_saving_post_collection, parent, false),
) {
    val binding: CardFooterBinding = (itemView as ConstraintLayout).let { root ->
        CardFooterBinding(
            root,
            ViewCompat.requireViewById(root, R.id.saving_post_collection_cover),
            ViewCompat.requireViewById(root, R.id.saving_post_collection_cover_border),
            ViewCompat.requireViewById(root, R.id.saving_post_collection_name),
            ViewCompat.requireViewById(root, R.id.saving_post_collection_subtitle),
        )
    }
}
