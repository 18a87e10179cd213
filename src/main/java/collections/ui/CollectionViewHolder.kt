package collections.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import com.yandex.rhythm.R
import app.collection3.CollectionErrorReporter
import app.collections.CollectionsAction
import app.mvi.BaseMviViewActions
import app.recyclerview.LayoutViewHolder
import app.image2.CoilSizeResolverFactory
import android.animation.Animator as SkeletonAnimation
import collection.model.CollectionItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.ImagesLoader
import viewbinding.CollageLoadingBinding

/**
 * Holds the loaders and reporters that CollageLoader reads through this holder when filling the
 * cover image.
 */
class CollectionViewHolder(
    parent: ViewGroup,
    val imagesLoader: ImagesLoader,
    val sizeResolver: CoilSizeResolverFactory,
    val errorReporter: CollectionErrorReporter,
) : LayoutViewHolder(parent, R.layout.collage_loading) {

    /**
     * Nullable and mutable so an animation can be attached and later dropped.
     */
    var skeletonAnimation: SkeletonAnimation? = null

    val binding: CollageLoadingBinding = CollageLoadingBinding.bind(itemView)

    /** The collage load of the bound item; cancelled when the holder is recycled. */
    private var collageJob: Job? = null

    /**
     * Shows the item's name and menu button and starts loading its cover collage; clicks are sent
     * to [mviViewActions]. [onFullContentReady] is told once the collage is set.
     */
    fun bind(
        item: CollectionItem,
        mviViewActions: BaseMviViewActions<CollectionsAction>,
        scope: LifecycleCoroutineScope,
        onFullContentReady: (View, String) -> Unit,
    ) {
        binding.titleText.text = item.displayName
        binding.closeButton.isVisible = item.isMenuVisible
        binding.closeButton.setOnClickListener {
            mviViewActions.sendViewAction(CollectionsAction.CollectionMenuClick(item.id))
        }
        itemView.setOnClickListener {
            mviViewActions.sendViewAction(CollectionsAction.CollectionClick(item))
        }
        collageJob?.cancel()
        collageJob = scope.launch {
            CollageLoader(binding, imagesLoader, this@CollectionViewHolder, item.coverUrls)
                .loadCollage(onFullContentReady)
        }
    }

    /** Stops the collage load and the skeleton of the previous item. */
    fun recycle() {
        collageJob?.cancel()
        collageJob = null
        skeletonAnimation?.cancel()
        skeletonAnimation = null
        binding.closeButton.setOnClickListener(null)
        itemView.setOnClickListener(null)
    }
}
