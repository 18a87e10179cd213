package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import java.util.WeakHashMap

/**
 * Shows an image that has smart-centre settings: the bitmap goes into the view, and a
 * [SmartCenterLayoutListener] moves it so that the middle of the image's content stays in view,
 * worked out again whenever the view's size changes.
 */
class SmartCenterImageRenderer {

    private val layoutListeners = WeakHashMap<ImageView, View.OnLayoutChangeListener>()

    fun render(view: ImageView, imageValue: ImageValue, bitmap: Bitmap) {
        clear(view)
        view.setImageBitmap(bitmap)
        view.scaleType = ImageView.ScaleType.MATRIX
        val listener = SmartCenterLayoutListener(
            AxisBackgroundColorProvider(), BestSmartCenterProvider(), SmartCenterMatrixScaler(), imageValue, bitmap,
        )
        layoutListeners[view] = listener
        view.addOnLayoutChangeListener(listener)
        // A view laid out already gets its matrix now, as if its size had just changed.
        listener.onLayoutChange(view, 0, 0, view.width, view.height, 0, 0, 0, 0)
    }

    fun clear(view: ImageView) {
        layoutListeners.remove(view)?.let(view::removeOnLayoutChangeListener)
    }
}
