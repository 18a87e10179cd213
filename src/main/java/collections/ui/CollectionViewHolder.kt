package collections.ui

import android.view.ViewGroup
import com.yandex.rhythm.R
import app.collection3.CollectionErrorReporter
import app.recyclerview.LayoutViewHolder
import app.image2.CoilSizeResolverFactory
import skeleton.SkeletonAnimation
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
}
