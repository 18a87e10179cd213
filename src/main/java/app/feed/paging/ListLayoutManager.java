package app.feed.paging;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ListLayoutManager extends LinearSmoothScroller {

    /**
     * Returns -1 (snap to start) in place of the inherited value, so a smooth scroll ends with the
     * target item at the top.
     */
    @Override
    protected final int getVerticalSnapPreference() {
        return -1;
    }

    public ListLayoutManager(Context context) {
        super(context);
    }
}
