/*
 * Supplies a single RecyclerView view pool created once per instance; the constructor queries the
 * recycled count for view types 0 to 10 and discards the results before storing the pool.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class DefaultViewPool implements ViewPoolProvider {
    @NotNull
    public final RecyclerView.RecycledViewPool pool;

    public DefaultViewPool() {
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
