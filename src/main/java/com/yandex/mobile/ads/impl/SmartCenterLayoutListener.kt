/*
 * Refits a bitmap inside an ImageView whenever the view's laid-out size changes, guided by the
 * image's smart center settings. onLayoutChange skips moves and zero-sized layouts, and posts
 * updateMatrix so the work runs after the current layout pass. A fill image, as judged by
 * isFillImage, uses the smart center from its own settings and may scale with an axis background
 * color. Any other image asks the provider for the best smart center for the view rectangle.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.ImageView

/**
 * Listener on layout calls. It recalculates smart center for [imageValue] when the view size
 * changes. Delays smart center calculations to the next view pass.
 */
internal class SmartCenterLayoutListener(
    private val axisBackgroundColorProvider: AxisBackgroundColorProvider,
    private val bestSmartCenterProvider: BestSmartCenterProvider,
    private val smartCenterMatrixScaler: SmartCenterMatrixScaler,
    private val imageValue: ImageValue,
    private val bitmap: Bitmap
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (view == null || view !is ImageView) return

        // Only size changes matter. A pure move from (0,0,200,100) to (10,10,210,110) keeps width
        // 200 and height 100, so it is ignored.
        val isWidthChanged = right - left != oldRight - oldLeft
        val isHeightChanged = bottom - top != oldBottom - oldTop
        if (isWidthChanged || isHeightChanged) {
            // A view collapsed to zero width or height has nothing to fit, so no update is posted.
            if (bottom != top && left != right) {
                val viewWidth = view.width
                val viewHeight = view.height
                // The rectangle starts at the origin and is captured now, then reused when the
                // posted task runs.
                val viewRect = RectF(
                    0f,
                    0f, viewWidth.toFloat(), viewHeight.toFloat()
                )
                view.post { updateMatrix(this, viewRect, view) }
            }
        }
    }

    companion object {
        private fun updateMatrix(listener: SmartCenterLayoutListener, viewRect: RectF, view: ImageView) {
            if (viewRect.height() == 0f) return
            val axisBackgroundColorProvider = listener.axisBackgroundColorProvider
            val imageValue = listener.imageValue
            if (isFillImage(imageValue)) {
                // When this color is null, the plain scale is used instead of scaling with a
                // background.
                val axisBackgroundColor = axisBackgroundColorProvider.getAxisBackgroundColor(viewRect, imageValue)
                val bestImage = listener.imageValue.smartCenterSettings
                // If either the settings or their smart center is missing, the matrix is left
                // unchanged.
                if (bestImage == null) {
                    return // no smart center settings to apply
                }
                val smartCenter = bestImage.getSmartCenter() ?: return
                if (axisBackgroundColor != null) {
                    listener.smartCenterMatrixScaler.scaleWithBackground(
                        view,
                        listener.bitmap,
                        smartCenter,
                        axisBackgroundColor
                    )
                } else {
                    listener.smartCenterMatrixScaler.scale(view, listener.bitmap, smartCenter)
                }
            } else {
                val smartCenter =
                    listener.bestSmartCenterProvider.getBestSmartCenter(viewRect, listener.imageValue) ?: return
                listener.smartCenterMatrixScaler.scale(view, listener.bitmap, smartCenter)
            }
        }

        private fun isFillImage(imageValue: ImageValue): Boolean {
            val appearance = imageValue.smartCenterSettings
            if (appearance != null) {
                val relation = appearance.getRelation()
                if (relation != null) {
                    // An image counts as fill when left equals right, both non-null, or top equals
                    // bottom. For example, left = right = 0 with top = 0 and bottom = 5 still
                    // qualifies.
                    val isContentWidthFilled = relation.getLeft() != null && relation.getRight() != null &&
                        relation.getLeft() == relation.getRight()
                    val isContentHeightFilled = relation.getTop() != null && relation.getBottom() != null &&
                        relation.getTop() == relation.getBottom()
                    return isContentWidthFilled || isContentHeightFilled
                }
            }
            return false
        }
    }
}
