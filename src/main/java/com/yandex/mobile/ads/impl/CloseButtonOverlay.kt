/*
 * Wraps an ad's content view in a transparent RelativeLayout that also holds the close button of
 * the injected countdown controller. createLayout sizes the wrapper, then adds the content and
 * after it the button, so the button is drawn above the content; pause, resume, invalidate and
 * start pass straight to the same controller.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Color
import android.widget.RelativeLayout
import kotlin.math.min

internal class CloseButtonOverlay(
    private val closeButtonController: CloseCountdown
) : ContentViewDecorator {

    override fun createLayout(contentView: AdContentView, adResponse: AdResponse<*>): RelativeLayout {
        val context = contentView.context
        return RelativeLayout(context).also { result ->
            result.setBackgroundColor(Color.TRANSPARENT)
            result.layoutParams = AdViewLayoutFactory.createAdResponseLayoutParams(context, adResponse).apply {
                // The wrapper is 64 dp, converted to pixels, larger than the ad in each dimension
                // and capped at the screen size: a 320 by 50 px ad at density 2 becomes 448 by 178
                // px unless the screen is smaller.
                val extraSize = DensityUtils.dpToPx(context, 64F)
                width = min(width + extraSize, context.resources.displayMetrics.widthPixels)
                height = min(height + extraSize, context.resources.displayMetrics.heightPixels)
            }
            // The content view gets its own fresh params at the ad's original size, not the
            // enlarged ones above.
            result.addView(contentView, AdViewLayoutFactory.createAdResponseLayoutParams(context, adResponse))
            val closeButtonLayoutParams = AdViewLayoutFactory.createAnchorLayoutParams(context, contentView)
            result.addView(
                closeButtonController.closeButton,
                closeButtonLayoutParams
            )
        }
    }

    override fun pause() {
        closeButtonController.pause()
    }

    override fun resume() {
        closeButtonController.resume()
    }

    override fun invalidate() {
        closeButtonController.invalidate()
    }

    override fun start() {
        closeButtonController.start()
    }

    override fun setRemoved(isRemoved: Boolean) {
        // Removed maps to not visible, so the controller receives false when the decorator is
        // removed.
        closeButtonController.onVisibilityChanged(!isRemoved)
    }

    override fun applyBackground(rootLayout: RelativeLayout) {
        rootLayout.background = AdBackground.drawable
    }
}
