/*
 * Listens to the full-size image request started by PreviewLoadCallback. It raises the crop view's
 * loading flag when the request starts. On result, it shows the image through CropPanel.showResult
 * and then lowers the flag.
 */
package app.crop;

import app.image4.ImageListener;
import app.image4.ImageResult;

public final class ResultCallback extends ImageListener {

    public final CropPanel owner;

    public ResultCallback(CropPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        CropPanel panel = this.owner;
        ((CropPanel.Views) panel.getViews()).cropView.loading = true;
    }

    @Override
    public final void onResult(ImageResult result) {
        CropPanel panel = this.owner;
        CropPanel.showResult(panel, result);
        ((CropPanel.Views) panel.getViews()).cropView.loading = false;
    }
}
