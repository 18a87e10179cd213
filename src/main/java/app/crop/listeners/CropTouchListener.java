/*
 * Touch handler for the crop screen. On a press while no pinch is in progress, it decides whether
 * the finger is on a corner of the crop frame, inside the frame, or elsewhere, and stores that in
 * the crop area's touchType. Every event then goes to the gesture detector and then to the scale
 * detector. On release or cancel, touchType is reset to NONE and the controller animates the image
 * back into bounds.
 */
package app.crop.listeners;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.yandex.attachments.common.ui.crop.CropAreaView;
import com.yandex.attachments.common.ui.crop.CropController;

public final class CropTouchListener implements View.OnTouchListener {
    public final CropController cropView;

    public CropTouchListener(CropController cropView) {
        this.cropView = cropView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!cropView.scaleDetector.isInProgress()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                //determine touch type: cropArea shifting or scale/position changing of an image
                CropAreaView cropArea = ((CropController.CropViewHolder) cropView.views()).cropArea;
                float x = ev.getX();
                float y = ev.getY();
                RectF frame = cropArea.cropRect;
                // Corners are tested before the interior, in the order left-top, top-right,
                // right-bottom, left-bottom. A press near two corners of a small frame takes the
                // first match. A press outside all five cases leaves touchType unchanged.
                if (cropArea.isNearPoint(x, y, frame.left, frame.top)) {
                    cropArea.touchType = CropAreaView.TouchType.LEFT_TOP;
                } else if (cropArea.isNearPoint(x, y, frame.right, frame.top)) {
                    cropArea.touchType = CropAreaView.TouchType.TOP_RIGHT;
                } else if (cropArea.isNearPoint(x, y, frame.right, frame.bottom)) {
                    cropArea.touchType = CropAreaView.TouchType.RIGHT_BOTTOM;
                } else if (cropArea.isNearPoint(x, y, frame.left, frame.bottom)) {
                    cropArea.touchType = CropAreaView.TouchType.LEFT_BOTTOM;
                } else if (x >= frame.left && x <= frame.right && y >= frame.top && y <= frame.bottom) {
                    cropArea.touchType = CropAreaView.TouchType.FRAME;
                }
            }
        }

        cropView.gestureDetector.onTouchEvent(ev);
        cropView.scaleDetector.onTouchEvent(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ((CropController.CropViewHolder) cropView.views()).cropArea.touchType = CropAreaView.TouchType.NONE;
                cropView.animateIntoBounds();
                break;
        }

        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture's events
        // coming to this view.
        return true;
    }
}
