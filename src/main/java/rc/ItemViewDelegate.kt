/*
 * Connects CollectionItem entries to CollectionViewHolder. It passes the image loader, size
 * resolver factory and error reporter to each new holder. On bind it hands over the view actions,
 * the lifecycle scope and a draw callback, and on recycle it calls the holder's recycle().
 */
package rc

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import ui.ImagesLoader
import app.image2.CoilSizeResolverFactory
import app.mvi.BaseMviViewActions
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.collection3.CollectionErrorReporter
import app.collections.CollectionsAction
import app.mvi.MviLifecycleListener
import collection.model.CollectionItem
import collections.ui.CollectionViewHolder

/**
 * The scope is a lifecycle scope, so work that the holder launches in it follows the screen's
 * lifecycle.
 */
class ItemViewDelegate(
    private val mviViewActions: BaseMviViewActions<CollectionsAction>,
    private val imagesLoader: ImagesLoader,
    private val imageSizeResolverFactory: CoilSizeResolverFactory,
    private val errorReporter: CollectionErrorReporter,
    private val scope: LifecycleCoroutineScope,
    private val mviDrawEventsTracker: MviLifecycleListener,
) : RecyclerViewAdapterDelegate<CollectionViewHolder, CollectionItem> {
    override fun isForItem(item: DisplayableItem): Boolean {
        return item is CollectionItem
    }

    override fun createViewHolder(parent: ViewGroup): CollectionViewHolder {
        return CollectionViewHolder(
            parent = parent,
            imagesLoader = imagesLoader,
            sizeResolver = imageSizeResolverFactory,
            errorReporter = errorReporter,
        )
    }

    override fun bindViewHolder(
        viewHolder: CollectionViewHolder,
        item: CollectionItem,
    ) {
        // This is a method reference and is not called here. The holder calls it when its full
        // content is ready, so the draw report can come after bind returns.
        val reportFullContent = mviDrawEventsTracker::onComponentDrawn

        viewHolder.bind(
            item = item,
            mviViewActions = mviViewActions,
            scope = scope,
            onFullContentReady = reportFullContent,
        )
    }

    /**
     * Cleanup is left to the holder, which owns what bind set up.
     */
    override fun recycleViewHolder(viewHolder: CollectionViewHolder) {
        viewHolder.recycle()
    }
}
