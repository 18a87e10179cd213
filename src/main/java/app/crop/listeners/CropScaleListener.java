/*
 * Pinch listener that multiplies the controller's scale by each step's scale factor and shifts the
 * offsets so the image point under the gesture focus stays in place, then reapplies the matrix.
 */
package app.crop.listeners;

import android.view.ScaleGestureDetector;

import com.yandex.attachments.common.ui.crop.CropController;

public final class CropScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final CropController cropView;

    public CropScaleListener(CropController cropView) {
        this.cropView = cropView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        cropView.scale *= cropView.scaleDetector.getScaleFactor();

        // The distance from offset to focus is scaled by the same factor. With focus 300, offset
        // 100 and factor 2, this gives 400, so offsetX becomes 300 - 400 = -100.
        float x = ((cropView.scaleDetector.getFocusX() - cropView.offsetX) * cropView.scaleDetector.getScaleFactor());
        float y = ((cropView.scaleDetector.getFocusY() - cropView.offsetY) * cropView.scaleDetector.getScaleFactor());

        cropView.offsetX = cropView.scaleDetector.getFocusX() - x;
        cropView.offsetY = cropView.scaleDetector.getFocusY() - y;

        cropView.applyImageMatrix();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector go on delivering onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
