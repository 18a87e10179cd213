/*
 * Turns horizontal drags on the angle wheel into an image rotation. Each scroll moves the wheel
 * offset, clamps it, refreshes the label and redraws. If a listener is set, the code casts it to
 * reach the crop controller and rotates the image while keeping the crop centre fixed. It then
 * checks whether the rotated crop still lies inside the image and, if not, zooms the image about
 * the crop centre. It works by writing the wheel's and controller's public fields directly, so the
 * controller's views must already be bound.
 */
package com.yandex.attachments.common.ui.crop;

import app.text.UserActionInsertAdapter;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class AngleWheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CropAngleWheel wheel;

    public AngleWheelGestureListener(CropAngleWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        CropAngleWheel wheel = this.wheel;
        // distanceX is the previous x minus the current x, so subtracting it makes the offset
        // follow the finger: a 40 px drag to the right raises the offset by 40, which the label
        // shows as -2.0°.
        wheel.scrollOffset -= distanceX;
        // Clamping to ±900 wheel units limits the angle to ±45 degrees.
        wheel.scrollOffset = Math.max(CropAngleWheel.MIN_ANGLE, wheel.scrollOffset);
        wheel.scrollOffset = Math.min(CropAngleWheel.MAX_ANGLE, wheel.scrollOffset);
        wheel.updateText();
        wheel.invalidate();

        CropAngleWheel.OnAngleChangedListener listener = wheel.angleListener;
        if (listener != null) {
            // The cast assumes the listener is the adapter that wraps the controller; any other
            // implementation throws ClassCastException here.
            UserActionInsertAdapter listenerImpl = (UserActionInsertAdapter) listener;
            CropController controller = (CropController) listenerImpl.target;

            float angle = - wheel.scrollOffset / 20;

            float[] tmpPoints = controller.tmpPoints;
            float r = controller.rotation;
            // rotatePoint returns the shift that a rotation causes at the crop centre. Computing
            // it for the old and the new angle and adding the difference to the offsets keeps the
            // same image point under the crop centre.
            controller.rotatePoint(tmpPoints, r);
            float xR = tmpPoints[0];
            float yR = tmpPoints[1];
            controller.rotatePoint(tmpPoints, angle);
            // This must come after both rotatePoint calls, because rotatePoint reads this field to
            // undo the current rotation.
            controller.rotation = angle;
            controller.offsetX += tmpPoints[0] - xR;
            controller.offsetY += tmpPoints[1] - yR;
            controller.applyImageMatrix();
            CropController.CropViewHolder holder = (CropController.CropViewHolder) controller.views();
            RectF cropRect = controller.cropRect;
            cropRect.set(holder.cropArea.cropRect);
            RectF rotatedCropRect = controller.rotatedCropRect;
            float rotation = controller.rotation;
            Matrix rotationMatrix = controller.rotationMatrix;
            // Rotating the crop by the negative angle about its own centre puts it in the same
            // frame that computeImageBounds returns, so the two can be compared.
            rotationMatrix.setRotate(-rotation, cropRect.centerX(), cropRect.centerY());
            rotationMatrix.mapRect(rotatedCropRect, cropRect);

            RectF imageBoundsRect = controller.imageBoundsRect;
            controller.computeImageBounds(imageBoundsRect);
            if (!imageBoundsRect.contains(rotatedCropRect)) {
                rotatedCropRect.union(imageBoundsRect);
                boolean shouldScaleByWidth = (rotatedCropRect.width() / rotatedCropRect.height() / (imageBoundsRect.width() / imageBoundsRect.height())) >= 1f;
                // The union grows by the overshoot, and the factor is twice the union size minus
                // the image size, divided by the image size. For example, an image width of 100
                // and a union width of 110 gives (110 - 100 + 110) / 100 = 1.2.
                float scaleFactor = shouldScaleByWidth
                        ? (rotatedCropRect.width() - imageBoundsRect.width() + rotatedCropRect.width()) / imageBoundsRect.width()
                        : (rotatedCropRect.height() - imageBoundsRect.height() + rotatedCropRect.height()) / imageBoundsRect.height();

                controller.scale = controller.scale * scaleFactor;
                // Scaling each offset's distance from the crop centre by the same factor zooms
                // about that centre. With a centre of 500, an offset of 300 and a factor of 1.2,
                // dX is 240 and the new offset is 260.
                float dX = (cropRect.centerX() - controller.offsetX) * scaleFactor;
                float dY = (cropRect.centerY() - controller.offsetY) * scaleFactor;
                controller.offsetX = cropRect.centerX() - dX;
                controller.offsetY = cropRect.centerY() - dY;
            }

            controller.applyImageMatrix();
        }

        return true;
    }
}
