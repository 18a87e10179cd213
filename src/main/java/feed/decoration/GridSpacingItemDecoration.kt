package feed.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid evenly: each cell gets half of [spacing] on every side, so two
 * neighbouring cells are [spacing] apart.
 */
class GridSpacingItemDecoration(
    @Px
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}
