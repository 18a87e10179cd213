/*
 * Produces the cropped bitmap for a CropState off the main thread and hands it to that state's
 * image view. CropState.setCrop builds one task each time the crop rectangle changes. The task
 * captures the source bitmap and transform values at that moment and is submitted to a thread
 * pool. run either applies the full transform through ImageFilters or copies a plain sub-bitmap,
 * depending on the state's fastCrop flag, and then posts the result to the main thread.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.yandex.attachments.base.FileInfo;

import common.ImageFilters;

import app.threads.MainThread;

public final class CropBitmapTask implements Runnable {

    public final RectF cropRect;
    public final float rotation;
    public final float scale;
    public final Bitmap source;
    public final float translateX;
    public final float translateY;
    public final CropState owner;

    public CropBitmapTask(CropState cropState, Bitmap sourceBitmap, RectF crop,
                          float scale, float translateX, float translateY, float rotation) {
        super();
        this.owner = cropState;
        this.source = sourceBitmap;
        this.cropRect = crop;
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.rotation = rotation;
    }

    /**
     * Fields are copied into locals for the lambda below to capture. The view itself is read from
     * cropState only when the posted callback runs.
     */
    public final void run() {
        CropState cropState = this.owner;
        Bitmap sourceBitmap = this.source;
        RectF cropRect = this.cropRect;
        float scale = this.scale;
        float translateX = this.translateX;
        float translateY = this.translateY;
        float rotation = this.rotation;
        // Holding the CropState monitor means only one crop task builds its bitmap at a time.
        // fastCrop and fileInfo are read under that lock.
        synchronized (cropState) {
            Bitmap fastCropBitmap;
            // With fastCrop set, scale, translation and rotation are all applied. Otherwise those
            // values are ignored and only the rectangle is cut out.
            if (cropState.fastCrop) {
                fastCropBitmap = ImageFilters.transform(cropState.fileInfo, sourceBitmap, cropRect,
                        scale, translateX, translateY, rotation, 0, false, false);
            } else {
                int sourceWidth = sourceBitmap.getWidth();
                int sourceHeight = sourceBitmap.getHeight();
                FileInfo fileInfo = cropState.fileInfo;
                int fileWidth = fileInfo.width;

                // The crop rect is in file coordinates; rescale it if the decoded bitmap differs.
                if (sourceWidth != fileWidth || sourceHeight != fileInfo.height) {
                    // Only the width ratio is used, for all four edges, and each edge is rounded.
                    // Example: file width 4000 and decoded width 1000 give 0.25, so left 800
                    // becomes 200 and bottom 2000 becomes 500.
                    float widthScaleRatio = (float) sourceWidth / fileWidth;
                    cropRect = new RectF(Math.round(cropRect.left * widthScaleRatio),
                            Math.round(cropRect.top * widthScaleRatio),
                            Math.round(cropRect.right * widthScaleRatio),
                            Math.round(cropRect.bottom * widthScaleRatio));
                }

                // Edges are rounded here as well because the rect may still be the unscaled float
                // one. The rectangle must lie inside the bitmap, or createBitmap throws
                // IllegalArgumentException.
                fastCropBitmap = Bitmap.createBitmap(sourceBitmap, Math.round(cropRect.left),
                        Math.round(cropRect.top), Math.round(cropRect.width()),
                        Math.round(cropRect.height()));
            }
            // The main thread applies the result.
            MainThread.handler.post(() -> cropState.imageView.setImageBitmap(fastCropBitmap));
        }
    }
}
