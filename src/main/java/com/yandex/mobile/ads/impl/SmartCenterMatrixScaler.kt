package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.ImageView

/** Sets an image view's matrix so that the image's smart centre is as near the view's middle as the image allows. */
internal class SmartCenterMatrixScaler {

    /** The image covers the view. */
    fun scale(view: ImageView, bitmap: Bitmap, smartCenter: SmartCenter) {
        applyMatrix(view, bitmap, smartCenter, cover = true)
    }

    /** The image fits inside the view, and the colour fills the rest. */
    fun scaleWithBackground(view: ImageView, bitmap: Bitmap, smartCenter: SmartCenter, backgroundColor: Int) {
        view.setBackgroundColor(backgroundColor)
        applyMatrix(view, bitmap, smartCenter, cover = false)
    }

    private fun applyMatrix(view: ImageView, bitmap: Bitmap, smartCenter: SmartCenter, cover: Boolean) {
        val viewWidth = view.width.toFloat()
        val viewHeight = view.height.toFloat()
        if (viewWidth <= 0f || viewHeight <= 0f || bitmap.width <= 0 || bitmap.height <= 0) return
        val widthScale = viewWidth / bitmap.width
        val heightScale = viewHeight / bitmap.height
        val scale = if (cover) maxOf(widthScale, heightScale) else minOf(widthScale, heightScale)
        val dx = offset(viewWidth, bitmap.width * scale, smartCenter.x)
        val dy = offset(viewHeight, bitmap.height * scale, smartCenter.y)
        view.scaleType = ImageView.ScaleType.MATRIX
        view.imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, dy)
        }
    }

    /** Moves the centre to the view's middle, but leaves no gap that the image could cover. */
    private fun offset(viewSize: Float, imageSize: Float, center: Float): Float {
        val free = viewSize - imageSize
        return (viewSize / 2f - center * imageSize).coerceIn(minOf(free, 0f), maxOf(free, 0f))
    }
}
