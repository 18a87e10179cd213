package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SharedViewPool implements ViewPoolProvider {
    @NotNull
    public final RecyclerView.s_2 pool;

    /**
     * Same setup as DefaultViewPool: view types 0 through 10 are configured.
     */
    public SharedViewPool() {
        RecyclerView.s_2 pool = new RecyclerView.s_2();
        for (int viewType = 0; viewType < 11; viewType++) {
            pool.e(viewType);
        }
        this.pool = pool;
    }

    @Override
    @NotNull
    public final RecyclerView.s_2 getPool() {
        return this.pool;
    }
}
