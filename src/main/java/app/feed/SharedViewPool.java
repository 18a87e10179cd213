/*
 * Supplies one RecyclerView view pool per instance; the constructor queries the recycled count for
 * each view type from 0 to 10, discarding the results, before storing the pool.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SharedViewPool implements ViewPoolProvider {
    @NotNull
    public final RecyclerView.RecycledViewPool pool;

    public SharedViewPool() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        for (int viewType = 0; viewType < 11; viewType++) {
            pool.getRecycledViewCount(viewType);
        }
        this.pool = pool;
    }

    @Override
    @NotNull
    public final RecyclerView.RecycledViewPool getPool() {
        return this.pool;
    }
}
