package collection.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collection2.SavingPostCollectionItem
import app.image2.ImageSource
import app.image2.loadInto
import app.mvi.BaseMviViewActions
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.recyclerview.RecyclerViewAdapterDelegate.DelegateDefaults
import app.ui2.bind
import app.collection3.CollectionErrorReporter
import viewholder.CollectionItemViewHolder

/**
 * Displays a collection with its cover, name and posts count.
 */
class CollectionItemDelegate(
    private val mviViewActions: BaseMviViewActions,
    val errorReporter: CollectionErrorReporter,
) : RecyclerViewAdapterDelegate {

    /**
     * Claims only SavingPostCollectionItem; every other item type is left to the other delegates.
     */
    override fun isForItem(item: DisplayableItem): Boolean = item is SavingPostCollectionItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CollectionItemViewHolder(parent)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem) {
        val castHolder = viewHolder as CollectionItemViewHolder
        val castItem = item as SavingPostCollectionItem

        with(castHolder.binding) {
            // A new listener is set on every bind so the click always refers to the item currently
            // bound, not an earlier one.
            root.setOnClickListener {
                mviViewActions.doAction { onCollectionItemClicked(castItem) }
            }

            collectionNameView.bind(castItem.name)
            collectionSubtitleView.bind(root.resources.getString(R.string.collection_existence_info, castItem.postsCount))

            with(castItem) {
                // Reset before loading because the holder may be recycled from a collection whose
                // cover had shown the border.
                collectionCoverImageBorder.visibility = View.GONE

                // A null small cover URL loads ImageSource.Empty, so the placeholder color is
                // shown instead of a stale image.
                loadInto(
                    CollectionCoverCallback(castHolder.binding, this@CollectionItemDelegate),
                    smallCoverUrl?.let { ImageSource.Url(it) } ?: ImageSource.Empty,
                    collectionCoverImage,
                    app.TR.color.image_placeholder,
                    app.TR.color.image_placeholder,
                )
            }
        }
    }

    /**
     * Clears the click listener so a recycled holder cannot fire an action for the item it last
     * showed.
     */
    override fun recycleViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val castHolder = viewHolder as CollectionItemViewHolder
        castHolder.binding.root.setOnClickListener(null)
    }

    override fun handlePayload(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem, payload: Any): Boolean {
        return DelegateDefaults.handlePayloadDefault(
            viewHolder as CollectionItemViewHolder, item as SavingPostCollectionItem, payload
        )
    }

    override fun attachViewHolder(viewHolder: RecyclerView.ViewHolder) {
        DelegateDefaults.attachDefault(viewHolder as CollectionItemViewHolder)
    }
}
