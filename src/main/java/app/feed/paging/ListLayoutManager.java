package app.feed.paging;

import android.content.Context;

import androidx.recyclerview.widget.w_2;

public final class ListLayoutManager extends w_2 {

    /**
     * Returns -1 in place of the inherited value.
     */
    @Override
    public final int m() {
        return -1;
    }

    public ListLayoutManager(Context context) {
        super(context);
    }
}
