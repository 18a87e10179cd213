/*
 * One-time setup that runs just before the crop image first draws. It unregisters itself, marks
 * the controller ready and lays out the image now that view sizes are known. It then installs the
 * gesture and scale detectors, the touch listener, the angle wheel listener and the rotate button
 * handler.
 */
package com.yandex.attachments.common.ui.crop;

import app.callback.DispatchingClickListener;

import app.crop.listeners.CropScaleListener;
import app.crop.listeners.CropTouchListener;

import app.text.UserActionInsertAdapter;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;

public final class CropPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CropController controller;

    public CropPreDrawListener(CropController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onPreDraw() {
        CropController controller = this.controller;
        ((CropController.CropViewHolder) controller.views()).imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        controller.ready = true;
        controller.layoutImage();

        controller.gestureDetector = new GestureDetector(controller.view().getContext(), new CropAreaGestureListener(controller));
        controller.scaleDetector = new ScaleGestureDetector(controller.view().getContext(), new CropScaleListener(controller));

        controller.view().setOnTouchListener(new CropTouchListener(controller));
        ((CropController.CropViewHolder) controller.views()).angleWheel.setOnAngleChangedListener(new UserActionInsertAdapter(1, controller));

        ((CropController.CropViewHolder) controller.views()).rotateButton.setOnClickListener(new DispatchingClickListener(2, controller));

        // Returning false cancels this frame's draw, so the first frame drawn already uses the new
        // image matrix.
        return false;
    }
}
