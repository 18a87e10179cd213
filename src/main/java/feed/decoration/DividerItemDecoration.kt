/*
 * Reserves and paints horizontal divider strips, applied only to rows whose holders are
 * PostViewHolder or NativeAdViewHolder (imported here under other names). getItemOffsets reserves
 * dividerHeight pixels above such rows, and below the last row when enabled. onDraw paints the
 * shared drawable into exactly those reserved strips, so both methods must keep the same position
 * rules. Colour, height and insets are resolved from resources once, at construction.
 */
package feed.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import feed.post.ui.PostViewHolder as DraftViewHolder
import feed.post.ui.NativeAdViewHolder as LoadingViewHolder
import kotlin.math.roundToInt

open class DividerItemDecoration(
    context: AppCompatActivity,
    dividerHeightRes: Int,
    dividerColorRes: Int,
    private val dividerAboveFirst: Boolean,
    private val dividerBelowLast: Boolean,
    startInsetRes: Int?,
    endInsetRes: Int?,
) : RecyclerView.ItemDecoration() {

    /**
     * Only the tint is fixed here; bounds are reassigned before every draw.
     */
    private val dividerDrawable: ShapeDrawable = ShapeDrawable().apply {
        setTint(context.getColor(dividerColorRes))
    }
    /**
     * A null resource id means no inset on that side.
     */
    private val startInset = startInsetRes?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    private val endInset = endInsetRes?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    private val dividerHeight = context.resources.getDimensionPixelSize(dividerHeightRes)
    /**
     * Reused for every child on each draw pass instead of allocating a new Rect.
     */
    private val dividerBounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Cleared first so every other holder type ends up with zero offsets.
        outRect.set(0, 0, 0, 0)
        when (parent.getChildViewHolder(view)) {
            is DraftViewHolder,
            is LoadingViewHolder,
            -> {
                if (dividerBelowLast && position == state.itemCount - 1) {
                    outRect.bottom = dividerHeight
                }
                // Row 0 gets a top strip only when dividerAboveFirst is set; a child with
                // NO_POSITION (-1) gets one only in that case too.
                if (dividerAboveFirst || position > 0) {
                    outRect.top = dividerHeight
                }
            }

            else -> {}
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutManager = parent.layoutManager ?: return
        val dividerDrawable = this.dividerDrawable
        val dividerBounds = this.dividerBounds

        canvas.save()

        val left: Int
        val right: Int

        val endInset = this.endInset
        // When clipping to padding, the strips are confined to the padded area and inset from the
        // padding; otherwise they run edge to edge minus the insets.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + startInset
            right = parent.width - parent.paddingRight - endInset
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom,
            )
        } else {
            left = startInset
            right = parent.width - endInset
        }

        for (child in parent.children) {
            when (parent.getChildViewHolder(child)) {
                is DraftViewHolder,
                is LoadingViewHolder,
                -> {
                    val position = parent.getChildAdapterPosition(child)
                    // Decorated bounds include the offsets from getItemOffsets, so a strip drawn
                    // from their top edge fills the reserved outRect.top space. Adding
                    // translationY keeps the strips attached to rows while they animate.
                    layoutManager.getDecoratedBoundsWithMargins(child, dividerBounds)
                    if (dividerBelowLast && position == state.itemCount - 1) {
                        val bottom = dividerBounds.bottom + child.translationY.roundToInt()
                        dividerDrawable.setBounds(left, bottom - dividerHeight, right, bottom)
                        dividerDrawable.draw(canvas)
                    }
                    if (dividerAboveFirst || position > 0) {
                        val top = dividerBounds.top + child.translationY.roundToInt()
                        dividerDrawable.setBounds(left, top, right, top + dividerHeight)
                        dividerDrawable.draw(canvas)
                    }
                }

                else -> {}
            }
        }

        // Drops the clip set above so later drawing on the canvas is not restricted.
        canvas.restore()
    }
}
