package app.feed.paging;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ListLayoutManager extends LinearLayoutManager {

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
