/*
 * Adds top space to the first item and bottom space to the last item of a non-grid feed list, so
 * that item's media, scaled to the list width, sits vertically centred in the list's padded
 * height. getItemOffsets first resolves the holder's adapter position. It then picks a media size
 * by holder type, resizes it through AspectRatioLimits for most holder types, and splits the
 * leftover height into two equal halves. Whenever the item is neither first nor last, or no
 * non-zero size is known, it falls back to the default offsets.
 */
package feed.decoration

import android.graphics.Rect
import android.util.Size
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.posts.FeedContent
import feed.items.FeedPostItem
import ui.AspectRatioLimits
import feed.post.ui.BoundViewHolder
import posts.DimensionPlaceholderViewHolder
import feed.post.ui.FeedPostPresenter
import posts.PlaceholderViewHolder
import preview.FeedPostItemHolder
import kotlin.math.max

class AspectRatioItemDecoration constructor(
    private val aspectRatioUtils: AspectRatioLimits,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Grid layouts never get centring offsets.
        if (parent.layoutManager is GridLayoutManager) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        val adapter = parent.adapter

        val holder = parent.getChildViewHolder(view)

        var position = holder?.bindingAdapterPosition

        // A holder without a binding position falls back to its old position
        val isLastItem = if (position != null && adapter != null) {
            // -1 is RecyclerView.NO_POSITION, seen for example while an item is being removed; the
            // old position is then checked against state.itemCount instead of the adapter's count.
            // Because position must be above 0, a one-item list never counts as last and gets only
            // the top offset.
            if (position == -1) {
                position = holder.oldPosition
                position > 0 && position == state.itemCount - 1
            } else {
                position > 0 && position == adapter.itemCount - 1
            }
        } else {
            position = null
            false
        }

        // Placeholders assume a 3:4 shape, e.g. width 1080 gives height 1440. Bound and dimension
        // placeholders use the list width and a fixed corner-size height. Any other holder yields
        // nulls and so the default offsets.
        val (mediaWidth, mediaHeight) = when (holder) {
            is FeedPostPresenter -> holder.post.extractMediaSize()
            is PlaceholderViewHolder -> parent.width to parent.width * 4 / 3
            is BoundViewHolder,
            is DimensionPlaceholderViewHolder,
            -> parent.width to parent.context.resources.getDimensionPixelSize(
                uikit.R.dimen.default_corner_size
            )

            is FeedPostItemHolder -> holder.item.extractMediaSize()
            else -> null to null
        }

        // && binds tighter than ||, so the middle clause reads as "neither the first item nor the
        // last item".
        if (adapter == null || adapter.itemCount == 0 || (position == null || position != 0) &&
            !isLastItem || mediaHeight == null || mediaWidth == null || mediaHeight == 0 ||
            mediaWidth == 0
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        val measuredHeight = parent.height - parent.paddingTop - parent.paddingBottom
        val mediaSize = when (holder) {
            is BoundViewHolder,
            is DimensionPlaceholderViewHolder,
            -> AspectRatioLimits.FloatSize(
                width = mediaWidth.toFloat(),
                height = mediaHeight.toFloat(),
            )

            else -> aspectRatioUtils.mediaPostViewSize(
                mediaSize = Size(mediaWidth, mediaHeight),
                availableSize = Size(parent.width, measuredHeight),
            )
        }

        // Int divided by Float gives a Float scale. Example: list 1080 wide and 1800 tall, media
        // 540x720 gives ratio 2 and a scaled height of 1440, so emptySpace is 360 and each end
        // gets 180. Media taller than the space gives a negative emptySpace, which max clamps to
        // 0.
        val ratio = parent.width / mediaSize.width
        val emptySpace = measuredHeight - (mediaSize.height * ratio).toInt()
        val offset = max(0, emptySpace / 2)

        outRect.set(
            0,
            if (position != null && position == 0) offset else 0,
            0,
            if (isLastItem) offset else 0,
        )
    }

    private companion object {
        /**
         * Reads the size from the post's last entry only when that entry's data is FeedContent; a
         * null post, an empty list or other data gives both nulls.
         */
        fun FeedPostItem?.extractMediaSize(): Pair<Int?, Int?> {
            val lastImage = this
                ?.items
                ?.lastOrNull()
                ?.data as? FeedContent
            return Pair(lastImage?.width, lastImage?.height)
        }
    }
}
