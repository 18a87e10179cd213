/*
 * Draws the divider over the top edge of each attached child after the first, from x 0 to the
 * list's right edge, at its intrinsic height; no item offsets are reserved, so the line overlaps
 * the child's content.
 */
package app.chooser2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused on every draw so measuring children allocates nothing.
     */
    public final Rect bounds = new Rect();
    @NonNull
    public final Drawable divider;

    public DividerItemDecoration(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    @Override
    public final void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();
        // the first child gets no divider above it
        for (int i = 1; i < childCount; i++) {
            // The index counts attached views, not adapter positions, so after scrolling the
            // topmost visible view is the one left bare.
            View childAt = recyclerView.getChildAt(i);
            recyclerView.getDecoratedBoundsWithMargins(childAt, this.bounds);
            int top = this.bounds.top;
            int right = recyclerView.getRight();
            // Bottom edge is the child's top plus the intrinsic height, e.g. top 120 and height 2
            // give bounds 0,120 to right,122.
            int intrinsicHeight = this.divider.getIntrinsicHeight() + this.bounds.top;
            this.divider.setBounds(0, top, right, intrinsicHeight);
            this.divider.draw(canvas);
        }
    }
}
