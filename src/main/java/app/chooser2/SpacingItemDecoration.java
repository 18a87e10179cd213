package app.chooser2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the given spacing after every item except the last, never before the first.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public final boolean isHorizontal;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
        // This constructor always lays items out horizontally.
        this.isHorizontal = true;
    }


    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The layout position is compared against the state's item count.
        int itemPosition = RecyclerView.U(view);
        if (itemPosition == 0) {
            if (this.isHorizontal) {
                rect.left = 0;
            } else {
                rect.top = 0;
            }
        }
        int itemCount = state.getItemCount();
        // The last item gets no trailing space, so the list ends flush.
        if (itemPosition < itemCount - 1) {
            if (this.isHorizontal) {
                rect.right = this.spacing;
            } else {
                rect.bottom = this.spacing;
            }
        } else if (this.isHorizontal) {
            rect.right = 0;
        } else {
            rect.bottom = 0;
        }
    }
}
