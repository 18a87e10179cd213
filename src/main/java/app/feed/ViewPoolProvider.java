/*
 * Exposes a RecyclerView recycled view pool to its callers.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public interface ViewPoolProvider {
    @NotNull
    RecyclerView.RecycledViewPool getPool();
}
