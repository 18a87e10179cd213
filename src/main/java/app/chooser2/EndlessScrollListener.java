/*
 * Requests the next page of gallery files as the user nears the end of a linear list. The loading
 * flag and previousTotal keep one request outstanding until the item count grows.
 */
package app.chooser2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import attachments.data.PresenterHost;
import loader.LoadMode;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Item count seen when the last page arrived; lowered when the list shrinks.
     */
    public int previousTotal = 0;
    /**
     * Starts true, so the first nonzero count is taken as a loaded page instead of triggering a
     * request.
     */
    public boolean loading = true;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final LinearLayoutManager lm = layoutManager;
        final int totalItemCount = lm.getItemCount();
        int lastVisible = lm.findLastVisibleItemPosition();
        if (totalItemCount < previousTotal) {
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0)
                this.loading = true;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Fires when fewer than 10 items lie past the last visible one, e.g. 40 items with
        // position 31 visible gives 41 > 40, so 25 items load after position 39.
        if (!loading && (lastVisible + 10) > totalItemCount) {
            int pos = totalItemCount -1;
            // the gallery binder's listener is the only subclass; load the next page through its controller
            AttachChooserController.ChooserViewBinder binder = ((AttachChooserController.ChooserViewBinder.ScrollListener) this).binder;
            AttachChooserController c = binder.controller;
            if (!c.isAttached) {
                if (c.galleryAdapter.hasExtraItem()) {
                    // Anchors one position earlier when the adapter holds its extra item, e.g. 38
                    // instead of 39.
                    pos = totalItemCount - 2;
                }
                if (ContextCompat.checkSelfPermission(binder.layout.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PresenterHost fileSource = c.fileSource;
                    fileSource.load(pos, 25, LoadMode.AFTER);
                }
            }
            // Set even when no load was sent (controller attached or no storage permission), so
            // nothing fires again until the count grows.
            loading = true;
        }
    }
}
