/*
 * Abstract swipe and drag behaviour for RecyclerView items, with an int mode fixed at
 * construction. Subclasses supply the swipe, drag and movement flags, the swipe threshold for a
 * given holder, the fling direction and the start and end offsets. They also fill bound
 * rectangles, lay out and draw each child view, and create rectangles.
 */
package app.swipe;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeCallback {
    public final int mode;

    public SwipeCallback(int swipeMode) {
        mode = swipeMode;
    }

    public abstract int getSwipeFlags();

    public abstract int getDragFlags();

    public abstract int getMovementFlags();

    public abstract float getSwipeThreshold(RecyclerView.ViewHolder viewHolder);

    public abstract int getFlingDirection();

    public abstract int getStartOffset();

    public abstract int getEndOffset();

    public abstract void applyDragBounds(RectF bounds, RectF leftBound, RectF rightBound);

    public abstract void applySwipeBounds(RectF bounds, RectF leftBound, RectF rightBound);

    public abstract void layoutChild(View child, Rect bounds, float dx, float dy);

    public abstract void drawChild(View child, int direction, int canScroll);

    public abstract RectF createRect(float bounds, float dx, float left, float top);
}
