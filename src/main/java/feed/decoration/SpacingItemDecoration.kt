/*
 * Puts a fixed gap after every item except the last in a horizontal or vertical list, with
 * separate leading and trailing values for the two ends.
 */
package feed.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    @Px
    private val spacing: Int,
    private val horizontal: Boolean = true,
) : RecyclerView.ItemDecoration() {

    /**
     * Both end values are fixed at 0 rather than taken from the constructor, so the first item
     * gets no leading gap and the last item gets none after it.
     */
    @Px
    private val leadingSpacing: Int = 0

    @Px
    private val trailingSpacing: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            if (horizontal) {
                outRect.left = leadingSpacing
            } else {
                outRect.top = leadingSpacing
            }
        }
        // Example: with 5 items, positions 0 to 3 get spacing and position 4 gets trailingSpacing.
        val s = if (position < state.itemCount - 1) {
            spacing
        } else {
            trailingSpacing
        }
        if (horizontal) {
            outRect.right = s
        } else {
            outRect.bottom = s
        }
    }
}
