/*
 * Image-load listener for the crop screen: it hides the crop view when loading starts. On a result
 * it records the bitmap's bounds in the controller's imageRect, puts the bitmap into the holder's
 * image view, and registers a pre-draw listener built on the same controller before showing the
 * view again.
 */
package app.crop.listeners;

import android.view.View;

import app.image4.ImageListener;
import app.image4.ImageResult;

import com.yandex.attachments.common.ui.crop.CropController;
import com.yandex.attachments.common.ui.crop.CropPreDrawListener;

public final class CropImageLoadCallback extends ImageListener {
    public final CropController cropView;

    public CropImageLoadCallback(CropController cropView) {
        this.cropView = cropView;
    }

    @Override
    public void onStart() {
        cropView.view().setVisibility(View.GONE);
    }

    @Override
    public void onResult(ImageResult image) {
        // imageRect holds bitmap pixel bounds from the origin, so a 1200x800 bitmap gives (0, 0,
        // 1200, 800).
        cropView.imageRect.set(0, 0, image.bitmap.getWidth(), image.bitmap.getHeight());
        ((CropController.CropViewHolder) cropView.views()).imageView.setImageBitmap(image.bitmap);
        ((CropController.CropViewHolder) cropView.views()).imageView.getViewTreeObserver().addOnPreDrawListener(new CropPreDrawListener(cropView));
        // Shown again with the image in it; the next layout pass sizes it for the pre-draw setup.
        cropView.view().setVisibility(View.VISIBLE);
    }
}
