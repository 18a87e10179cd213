/*
 * Handles drag gestures on the crop screen. The crop area's current touchType decides whether a
 * drag pans the image, moves the crop rectangle or resizes it from one of four corners. Panning
 * changes the controller's offsets and reapplies its matrix. The other cases edit the
 * CropAreaView's cropRect in place, trim it to boundsRect and invalidate the view. Drags are
 * ignored while the scale detector reports a pinch, so a pinch and a pan do not both move the
 * image.
 */
package com.yandex.attachments.common.ui.crop;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class CropAreaGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CropController controller;

    public CropAreaGestureListener(CropController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        CropController controller = this.controller;
        if (controller.scaleDetector.isInProgress()) {
            return true;
        }

        final CropController.CropViewHolder holder = (CropController.CropViewHolder) controller.views();
        // The corner cases use the absolute finger position rather than distanceX/Y, so the
        // dragged corner jumps to the finger while the opposite corner stays fixed.
        final float x = e2.getX();
        final float y = e2.getY();
        CropAreaView cropArea = holder.cropArea;
        // Before any aspect adjustment, width and height are raised to at least MIN_SIZE.
        final int minSize = CropAreaView.MIN_SIZE;
        // Cases follow the ordinal of touchType, so reordering that enum changes which branch
        // runs.
        switch (cropArea.touchType.ordinal()) {
            case 0: {
                // Touch outside of the crop area pans the image
                controller.offsetX -= distanceX;
                controller.offsetY -= distanceY;
                // Returning here skips the intersect and invalidate below, since the crop
                // rectangle has not changed.
                controller.applyImageMatrix();
                return true;
            }
            case 1: {
                // Move the whole crop area, keeping it inside the bounds
                cropArea.cropRect.set(
                        cropArea.cropRect.left - distanceX,
                        cropArea.cropRect.top - distanceY,
                        cropArea.cropRect.right - distanceX,
                        cropArea.cropRect.bottom - distanceY
                );

                // Each check shifts both opposite edges by the overshoot, so the size is kept. For
                // example, left = 10 with bounds.left = 20 gives an offset of -10 and moves the
                // left edge to 20. A crop wider than the bounds triggers both horizontal checks,
                // and the intersect at the end trims what remains.
                if (!cropArea.boundsRect.contains(cropArea.cropRect)) {
                    if (cropArea.cropRect.left < cropArea.boundsRect.left) {
                        float offset = cropArea.cropRect.left - cropArea.boundsRect.left;
                        cropArea.cropRect.left -= offset;
                        cropArea.cropRect.right -= offset;
                    }
                    if (cropArea.cropRect.right > cropArea.boundsRect.right) {
                        float offset = cropArea.cropRect.right - cropArea.boundsRect.right;
                        cropArea.cropRect.left -= offset;
                        cropArea.cropRect.right -= offset;
                    }
                    if (cropArea.cropRect.top < cropArea.boundsRect.top) {
                        float offset = cropArea.cropRect.top - cropArea.boundsRect.top;
                        cropArea.cropRect.top -= offset;
                        cropArea.cropRect.bottom -= offset;
                    }
                    if (cropArea.cropRect.bottom > cropArea.boundsRect.bottom) {
                        float offset = cropArea.cropRect.bottom - cropArea.boundsRect.bottom;
                        cropArea.cropRect.top -= offset;
                        cropArea.cropRect.bottom -= offset;
                    }
                }

                break;
            }
            case 2: {
                // Top-left corner
                float newWidth = Math.max(minSize, cropArea.cropRect.right - x);
                float newHeight = Math.max(minSize, cropArea.cropRect.bottom - y);

                if (cropArea.aspectRatio != null) {
                    // The code treats this value as width divided by height. Width is raised to at
                    // least height times the ratio and capped so the left edge stays inside the
                    // bounds; height is then recomputed from width. For example, ratio 2, width
                    // 100 and height 80 give width 160 and height 80. If right is 500 and
                    // bounds.left is 400, the cap gives width 100 and height 50.
                    float aspectRatio = cropArea.resolveAspectRatio(newWidth, newHeight);
                    newWidth = Math.max(newWidth, newHeight * aspectRatio);
                    // Only width is capped against the bounds here. The intersect at the end clips
                    // the height.
                    newWidth = Math.min(cropArea.cropRect.right - cropArea.boundsRect.left, newWidth);
                    newHeight = newWidth / aspectRatio;
                }

                cropArea.cropRect.set(
                        cropArea.cropRect.right - newWidth,
                        cropArea.cropRect.bottom - newHeight,
                        cropArea.cropRect.right,
                        cropArea.cropRect.bottom
                );
                break;
            }
            case 3: {
                // Top-right corner
                float newWidth = Math.max(minSize, x - cropArea.cropRect.left);
                float newHeight = Math.max(minSize, cropArea.cropRect.bottom - y);

                if (cropArea.aspectRatio != null) {
                    float aspectRatio = cropArea.resolveAspectRatio(newWidth, newHeight);
                    newWidth = Math.max(newWidth, newHeight * aspectRatio);
                    newWidth = Math.min(cropArea.boundsRect.right - cropArea.cropRect.left, newWidth);
                    newHeight = newWidth / aspectRatio;
                }

                cropArea.cropRect.set(
                        cropArea.cropRect.left,
                        cropArea.cropRect.bottom - newHeight,
                        cropArea.cropRect.left + newWidth,
                        cropArea.cropRect.bottom
                );
                break;
            }
            case 4: {
                // Bottom-right corner
                float newWidth = Math.max(minSize, x - cropArea.cropRect.left);
                float newHeight = Math.max(minSize, y - cropArea.cropRect.top);

                if (cropArea.aspectRatio != null) {
                    float aspectRatio = cropArea.resolveAspectRatio(newWidth, newHeight);
                    newWidth = Math.max(newWidth, newHeight * aspectRatio);
                    newWidth = Math.min(cropArea.boundsRect.right - cropArea.cropRect.left, newWidth);
                    newHeight = newWidth / aspectRatio;
                }

                cropArea.cropRect.set(
                        cropArea.cropRect.left,
                        cropArea.cropRect.top,
                        cropArea.cropRect.left + newWidth,
                        cropArea.cropRect.top + newHeight
                );
                break;
            }
            case 5: {
                // Bottom-left corner
                float newWidth = Math.max(minSize, cropArea.cropRect.right - x);
                float newHeight = Math.max(minSize, y - cropArea.cropRect.top);

                if (cropArea.aspectRatio != null) {
                    float aspectRatio = cropArea.resolveAspectRatio(newWidth, newHeight);
                    newWidth = Math.max(newWidth, newHeight * aspectRatio);
                    newWidth = Math.min(cropArea.cropRect.right - cropArea.boundsRect.left, newWidth);
                    newHeight = newWidth / aspectRatio;
                }

                cropArea.cropRect.set(
                        cropArea.cropRect.right - newWidth,
                        cropArea.cropRect.top,
                        cropArea.cropRect.right,
                        cropArea.cropRect.top + newHeight
                );
                break;
            }
        }

        // RectF.intersect trims any part outside the bounds. If the two rectangles do not overlap,
        // it returns false and leaves cropRect unchanged.
        cropArea.cropRect.intersect(cropArea.boundsRect);
        cropArea.invalidate();

        return true;
    }
}
