package ui.feed

import androidx.recyclerview.widget.RecyclerView
import ui.units.Dimens
import viewbinding.ShimmerLayoutBinding

internal class BoundViewHolder(
    val binding: ShimmerLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the holder has been bound to a position.
     */
    var lastPosition: Int? = null

    /** Columns of the skeleton grid now built in the holder; 0 until the first bind. */
    var columnCount: Int = 0

    companion object {
        /** 0.5 dp в пикселях */
        val dividerSize = Dimens.dp(0.5f).px

        /** Gap between the skeleton cells, in whole pixels: the grid's divider. */
        val spacing = Dimens.dp(0.5f).roundedPixels

    }
}
