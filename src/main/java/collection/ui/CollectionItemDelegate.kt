/*
 * Binds a saving-post collection item into its list row. A click sends a CollectionItemClick
 * action that carries the item, the title and posts count are filled in, and the cover is loaded
 * with a CollectionCoverCallback. The delegate passes itself to that callback so that load errors
 * reach its errorReporter.
 */
package collection.ui

import android.view.View
import android.view.ViewGroup
import app.collection2.SavingPostCollectionItem
import app.collection3.CollectionErrorReporter
import app.image2.ImageSource
import app.image2.loadInto
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.R
import feed.state.MviViewActions
import savepost.ui.SavingPostAction
import viewholder.CollectionItemViewHolder

/**
 * Displays a collection with its cover, name and posts count.
 */
class CollectionItemDelegate(
    private val mviViewActions: MviViewActions<SavingPostAction>,
    val errorReporter: CollectionErrorReporter,
) : RecyclerViewAdapterDelegate<CollectionItemViewHolder, SavingPostCollectionItem> {

    override fun isForItem(item: DisplayableItem): Boolean = item is SavingPostCollectionItem

    override fun createViewHolder(parent: ViewGroup): CollectionItemViewHolder {
        return CollectionItemViewHolder(parent)
    }

    override fun bindViewHolder(viewHolder: CollectionItemViewHolder, item: SavingPostCollectionItem) {
        with(viewHolder.binding) {
            root.setOnClickListener {
                mviViewActions.sendViewAction(SavingPostAction.CollectionItemClick(item))
            }

            titleText.text = item.name
            // A null posts count is formatted as 0.
            subtitleText.text = root.resources.getString(R.string.collection_existence_info, item.postsCount ?: 0)

            // The icon is hidden on every bind so that a recycled row never keeps the previous
            // item's icon. Only a successful cover load makes it visible again.
            icon.visibility = View.GONE

            // A null small cover URL loads ImageSource.Null, so the placeholder color is shown
            // instead of a stale image.
            image.setImageResource(R.color.image_placeholder)
            image.loadInto(
                CollectionCoverCallback(this, this@CollectionItemDelegate),
                item.smallCoverUrl?.let { ImageSource.Url(it) } ?: ImageSource.Null,
                null,
                null,
            )
        }
    }

    /**
     * Clearing the listener stops a recycled row from sending clicks for the item it last showed.
     */
    override fun recycleViewHolder(viewHolder: CollectionItemViewHolder) {
        viewHolder.binding.root.setOnClickListener(null)
    }
}
