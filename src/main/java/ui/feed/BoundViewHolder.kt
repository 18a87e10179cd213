package ui.feed

import androidx.recyclerview.widget.RecyclerView
import ui.units.Dimens
import viewbinding.ShimmerLayoutBinding

internal class BoundViewHolder(
    private val binding: ShimmerLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the holder has been bound to a position.
     */
    var lastPosition: Int? = null

    companion object {
        /** 0.5 dp в пикселях */
        val dividerSize = Dimens.dp(0.5f).px

    }
}
