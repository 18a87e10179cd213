/*
 * Handles the preview image load of a CropPanel and then starts a full-size load. On result, it
 * shows the image, cancels any earlier task and requests the file's uri at the display's size. It
 * then subscribes a ResultCallback to that request, which shows the larger image and manages the
 * crop view's loading flag.
 */
package app.crop;

import android.graphics.Point;

import app.image4.ImageListener;
import app.image4.ImageRequestTask;
import app.image4.ImageResult;
import app.image4.LoadRequest;

public final class PreviewLoadCallback extends ImageListener {

    public final CropPanel owner;

    public PreviewLoadCallback(CropPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        CropPanel panel = this.owner;
        ((CropPanel.Views) panel.getViews()).cropView.loading = false;
    }

    @Override
    public final void onResult(ImageResult result) {
        CropPanel panel = this.owner;
        CropPanel.showResult(panel, result);
        // Cancelling the previous task keeps at most one full-size request active.
        if (panel.previewTask != null) {
            panel.previewTask.cancel();
            panel.previewTask = null;
        }
        // The display size in pixels bounds the size of the full request.
        Point displaySize = new Point();
        panel.activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
        if (panel.fileInfo != null) {
            // Request the full image scaled to the display size.
            ImageRequestTask task = panel.imageLoader.get().load(panel.fileInfo.uri.toString());
            task.request.width = displaySize.x;
            task.request.height = displaySize.y;
            task.start();
            panel.previewTask = task;
        }
        // previewTask was cleared above, so a task is present here only if fileInfo allowed a new
        // one to start.
        if (panel.previewTask != null) {
            ((LoadRequest) panel.previewTask).subscribe(null, new ResultCallback(panel));
        }
    }
}
