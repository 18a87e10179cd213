package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import java.util.WeakHashMap

/**
 * Shows an image that has smart-centre settings: the bitmap fills the view, scaled to cover it,
 * and is moved so that the middle of the image's content ([SmartCenterSettings.Relation]: its
 * sides as parts of the image's width and height, 0 to 1; a missing side is the image's edge)
 * stays in view. Worked out again whenever the view's size changes.
 */
class SmartCenterImageRenderer {

    private val layoutListeners = WeakHashMap<ImageView, View.OnLayoutChangeListener>()

    fun render(view: ImageView, imageValue: ImageValue, bitmap: Bitmap) {
        clear(view)
        view.setImageBitmap(bitmap)
        view.scaleType = ImageView.ScaleType.MATRIX
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            applyMatrix(view, imageValue.smartCenterSettings?.relation, bitmap)
        }
        layoutListeners[view] = listener
        view.addOnLayoutChangeListener(listener)
        applyMatrix(view, imageValue.smartCenterSettings?.relation, bitmap)
    }

    fun clear(view: ImageView) {
        layoutListeners.remove(view)?.let(view::removeOnLayoutChangeListener)
    }

    private fun applyMatrix(view: ImageView, relation: SmartCenterSettings.Relation?, bitmap: Bitmap) {
        val viewWidth = view.width.toFloat()
        val viewHeight = view.height.toFloat()
        if (viewWidth <= 0f || viewHeight <= 0f || bitmap.width <= 0 || bitmap.height <= 0) return
        val scale = maxOf(viewWidth / bitmap.width, viewHeight / bitmap.height)
        val centerX = ((relation?.left ?: 0f) + (relation?.right ?: 1f)) / 2f * bitmap.width * scale
        val centerY = ((relation?.top ?: 0f) + (relation?.bottom ?: 1f)) / 2f * bitmap.height * scale
        val dx = (viewWidth / 2f - centerX).coerceIn(viewWidth - bitmap.width * scale, 0f)
        val dy = (viewHeight / 2f - centerY).coerceIn(viewHeight - bitmap.height * scale, 0f)
        view.imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, dy)
        }
    }
}
