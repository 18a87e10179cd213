/*
 * Binds shimmer placeholder items by filling a cell with a square grid of skeleton views, sized to
 * the layout manager's current span count. The grid is rebuilt only when that count differs from
 * the one stored on the holder, so rebinding at an unchanged count reuses the existing views. All
 * cells are laid out through one ConstraintSet, which is cloned from the emptied container, edited
 * cell by cell and applied once at the end.
 */
package feed.delegate

import app.recyclerview.DisplayableItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import viewbinding.ShimmerLayoutBinding
import com.yandex.rhythm.core.view.SkeletonView
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import feed.items.ShimmerItem
import app.layout.LayoutManagerHolder
import ui.feed.BoundViewHolder

internal class SkeletonItemDelegate(
    private val feedGridProperties: LayoutManagerHolder,
) : FeedItemDelegate<BoundViewHolder, ShimmerItem> {

    override fun createViewHolder(parent: ViewGroup): BoundViewHolder =
        BoundViewHolder(
            ShimmerLayoutBinding.inflate(LayoutInflater.from(parent.context)),
        )

    /**
     * Skeleton cells take a span of 3, whatever feed type is passed in.
     */
    override fun getSpanSize(adapterFeedType: AdapterFeedType): Int = 3

    override fun bindViewHolder(
        viewHolder: BoundViewHolder,
        item: ShimmerItem,
    ) {
        val columnCount = feedGridProperties.layoutManager.get().spanCount
        if (viewHolder.columnCount != columnCount) {
            viewHolder.columnCount = columnCount
            val binding = viewHolder.binding
            // Old cells are removed before cloning, so the cloned set carries none of their
            // constraints.
            binding.content.removeAllViews()
            val container = binding.content
            val constraints = ConstraintSet()
            constraints.clone(container)
            // Ids of the cells placed last in each column
            val lastIds = IntArray(columnCount)
            // Fills a square grid of skeleton cells, row by row
            for (row in 0 until columnCount) {
                for (column in 0 until columnCount) {
                    val view: View = SkeletonView(container.context)
                    view.id = View.generateViewId()
                    val id = view.id
                    constraints.setDimensionRatio(id, "1:1")
                    // With a span count of 2, four cells are made: A and B in row 0 hang from the
                    // parent top and are chained A to B across, and C and D in row 1 sit under A
                    // and B.
                    if (column == 0) {
                        constraints.connect(
                            id,
                            ConstraintSet.START,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.START,
                            BoundViewHolder.spacing,
                        )
                    } else {
                        val spacing = BoundViewHolder.spacing
                        // Linking the two neighbours to each other forms a horizontal chain, so
                        // the cells in a row share its width and the 1:1 ratio keeps them square.
                        constraints.connect(lastIds[column - 1], ConstraintSet.END, id, ConstraintSet.START, spacing)
                        constraints.connect(id, ConstraintSet.START, lastIds[column - 1], ConstraintSet.END, spacing)
                    }
                    if (row == 0) {
                        constraints.connect(
                            id,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                            BoundViewHolder.spacing,
                        )
                    } else {
                        // Later rows hang from the cell above in the same column, with double the
                        // edge spacing between rows.
                        constraints.connect(
                            id,
                            ConstraintSet.TOP,
                            lastIds[column],
                            ConstraintSet.BOTTOM,
                            BoundViewHolder.spacing * 2,
                        )
                    }
                    // This is updated after wiring, so lastIds[column - 1] already holds this
                    // row's left neighbour while lastIds[column] still holds the cell above.
                    lastIds[column] = id
                    container.addView(view)
                }
                // After each row, its last cell is pinned to the parent end to close that row's
                // chain. With a count of 0 no row runs, so last() is never called on an empty
                // array.
                constraints.connect(
                    lastIds.last(),
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    BoundViewHolder.spacing,
                )
            }
            // Applied once after every cell is added, so each constraint refers to a view that is
            // already in the container.
            constraints.applyTo(container)
        }
    }

    override fun isForItem(item: DisplayableItem): Boolean = item is ShimmerItem
}
