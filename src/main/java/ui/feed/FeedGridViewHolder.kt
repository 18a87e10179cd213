/*
 * Holds a feed grid cell inflated from item_feed_grid. It binds the cell's views and joins its
 * image view and loading view in one ImageLoadController.
 */
package ui.feed

import android.view.ViewGroup
import app.image.ImageLoadController
import app.recyclerview.LayoutViewHolder
import ui.AspectRatioLimits
import viewbinding.LoadingImagesBinding

internal class FeedGridViewHolder(
    aspectRatioUtils: AspectRatioLimits,
    parent: ViewGroup,
) : LayoutViewHolder(
    parent,
    R.layout.item_feed_grid
) {
    val binding = LoadingImagesBinding.bind(itemView)

    val imageLoader = ImageLoadController(binding.image, binding.imageLoadingView)
}
