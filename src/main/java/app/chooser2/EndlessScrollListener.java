package app.chooser2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import attachments.data.FileSource;
import attachments.data.LoadDirection;
import attachments.data.LoadPageCoroutine;

/**
 * Loads another gallery page when the last visible item comes within 10 of the end.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int previousTotal = 0;
    public boolean loading = true;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final LinearLayoutManager lm = layoutManager;
        final int totalItemCount = lm.n0();
        int lastVisible = lm.z1();
        // A shrunk list means the data was reset; an empty list waits for the first load again.
        if (totalItemCount < previousTotal) {
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0)
                this.loading = true;
        }
        // A growth in count marks the pending load as finished.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // E.g. 40 items with item 31 last visible triggers a load from position 39.
        if (!loading && (lastVisible + 10) > totalItemCount) {
            int pos = totalItemCount -1;
            // the gallery binder's listener is the only subclass; load the next page through its controller
            var binder = ((AttachChooserController.GalleryBinder.ScrollListener) this).this$1;
            var c = binder.this$0;
            if (!c.isAttached) {
                // The extra adapter item is not a file, so the page anchor moves back one more
                // position.
                if (c.galleryAdapter.hasExtraItem()) {
                    pos = totalItemCount - 2;
                }
                // Pages of 25 are only requested while the storage read permission is granted.
                if (P1.a_2.a(binder.layout.getContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                    FileSource fileSource = c.fileSource;
                    LoadPageCoroutine loadPage = new LoadPageCoroutine(fileSource, pos, 25, LoadDirection.AFTER, null);
                    Ji.g_2.d(fileSource.scope, null, null, loadPage, 3);
                }
            }
            // Set even when no page was requested, so no further trigger happens until the count
            // changes.
            loading = true;
        }
    }
}
