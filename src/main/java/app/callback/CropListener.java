/*
 * Image-load listener for a CropBrick. It hides the brick's view when loading starts. On a result
 * it puts the bitmap into the crop view and sets a crop rectangle scaled from source to bitmap
 * coordinates, or null when the brick has no cropRect.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.image4.ImageListener;
import app.image4.ImageResult;

public final class CropListener extends ImageListener {
    public final CropBrick owner;

    public CropListener(CropBrick base) {
        owner = base;
    }

    @Override
    public final void onStart() {
        // GONE also removes the view from layout while the image loads.
        owner.view().setVisibility(View.GONE);
    }

    @Override
    public final void onResult(ImageResult result) {
        CropBrick owner = this.owner;
        AppCompatImageView imageView = ((CropBrick.Views) owner.views()).cropView;
        Bitmap bitmap = result.bitmap;
        imageView.setImageBitmap(bitmap);

        // The crop rect is in source coordinates; scale it to the loaded bitmap.
        float scale = (float) bitmap.getWidth() / owner.fileInfo.width;
        CropBrick.Views views = (CropBrick.Views) owner.views();
        RectF crop;
        if (owner.cropRect != null) {
            RectF realRect = owner.cropRect;
            crop = new RectF(realRect.left * scale,
                    realRect.top * scale,
                    realRect.right * scale,
                    realRect.bottom * scale
            );
        } else crop = null;

        views.cropView.setCrop(crop);
    }
}
