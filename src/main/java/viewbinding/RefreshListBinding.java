/*
 * Holds a SwipeRefreshLayout root, a separately passed refresh layout and a RecyclerView, set only
 * through its constructor.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout rootView;

    /**
     * Nothing ties the two SwipeRefreshLayout arguments together: the first becomes rootView, the
     * second refreshLayout, and a caller may pass one instance for both.
     */
    public RefreshListBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull RecyclerView recyclerView) {
        this.rootView = swipeRefreshLayout;
        this.refreshLayout = swipeRefreshLayout2;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
