/*
 * Holds the crop parameters, source bitmap and target view for one image being cropped, and starts
 * background crop work when the crop rectangle changes. setCrop records the new values. When a
 * bitmap and a view are present, it blanks the view and submits a CropBitmapTask, which reads this
 * object under its monitor. resetCrop shows the uncropped bitmap again and forgets the last
 * rectangle.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;

import androidx.appcompat.widget.AppCompatImageView;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.imageviewer.ZoomableImageView;

import logging.Logger;

public final class CropState {

    public final FileInfo fileInfo;

    public float scale;

    public float translateX;

    public float translateY;

    public float rotation;

    /**
     * Set from setCrop's finalCrop argument. When true, CropBitmapTask applies the full transform
     * instead of a plain cut.
     */
    public boolean fastCrop;

    public ZoomableImageView imageView;

    /**
     * Last rectangle given to setCrop, or null after resetCrop. setCrop compares against it so
     * that a repeated rectangle does no work.
     */
    public RectF cropRect;

    /**
     * Source for every crop. While it is null, setCrop only stores values and starts no task.
     */
    public Bitmap bitmap;

    public CropState(FileInfo fileInfo) {
        super();
        this.fileInfo = fileInfo;
    }

    public final void resetCrop() {
        AppCompatImageView imageView = this.imageView;
        if (imageView == null) {
            Logger.e("Crop reset for null image view");
            return;
        }

        // Clearing the rect makes the next setCrop count as a change even for the same rectangle,
        // because equals against null is false. A null view returns above, so the rect is kept in
        // that case.
        this.cropRect = null;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public final void setCrop(RectF crop, float scale, float translateX, float translateY,
                              float rotation, boolean finalCrop) {
        // crop must be non-null; a null cropRect always counts as changed.
        boolean cropChanged = !crop.equals(cropRect);
        cropRect = crop;
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.rotation = rotation;
        this.fastCrop = finalCrop;

        // Only a changed rectangle starts work. A new scale, translation or rotation with the same
        // rect is stored but not rendered.
        if (bitmap != null && cropChanged) {
            if (imageView == null) {
                Logger.e("Crop set for null image view");
            } else {
                // Blanking the view keeps the old image from showing while the task runs.
                imageView.setImageDrawable(null);
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new CropBitmapTask(this, bitmap, crop, scale,
                        translateX, translateY, rotation));
            }
        }
    }
}
