/*
 * Offsets are computed from the item's layout position against the item count in
 * RecyclerView.State; the one-argument constructor gives even gaps without edge padding.
 */
package app.chooser2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the given spacing after every item except the last; the first item gets the leading
 * spacing before it and the last the trailing spacing after it (both 0 unless given).
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public final boolean isHorizontal;

    public final int leadingSpacing;

    public final int trailingSpacing;

    public SpacingItemDecoration(int spacing) {
        this(spacing, 0, 0);
    }

    public SpacingItemDecoration(int spacing, int leadingSpacing, int trailingSpacing) {
        this.spacing = spacing;
        this.leadingSpacing = leadingSpacing;
        this.trailingSpacing = trailingSpacing;
        // Both constructors fix this to true, so offsets always land on left and right.
        this.isHorizontal = true;
    }


    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int itemPosition = recyclerView.getChildLayoutPosition(view);
        if (itemPosition == 0) {
            if (this.isHorizontal) {
                rect.left = this.leadingSpacing;
            } else {
                rect.top = this.leadingSpacing;
            }
        }
        // With spacing 8, leading 16, trailing 12 and 3 items, offsets are left 16 and right 8,
        // then right 8, then right 12; a single item gets left 16 and right 12.
        int itemCount = state.getItemCount();
        if (itemPosition < itemCount - 1) {
            if (this.isHorizontal) {
                rect.right = this.spacing;
            } else {
                rect.bottom = this.spacing;
            }
        } else if (this.isHorizontal) {
            rect.right = this.trailingSpacing;
        } else {
            rect.bottom = this.trailingSpacing;
        }
    }
}
