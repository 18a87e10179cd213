/*
 * Supplies measure specs for the video ad controls container and reads the container's last
 * laid-out height on every measure call.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import com.monetization.ads.video.playback.view.ExtendedVideoAdControlsContainer
import math.Rounding

/**
 * Limits the measured height of the video ad controls container to a tenth of its current height.
 */
class ControlsLayoutMeasurer(container: ExtendedVideoAdControlsContainer) : MeasureSpecProviderInterface {

    companion object {
        private const val HEIGHT_MULTIPLIER = 0.1f
    }

    private val view: View = container
    /**
     * One spec object is reused and overwritten on every call, so callers must read it before
     * measuring again.
     */
    private val specs = MeasureSpecProviderInterface.MeasureSpec()

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureSpecProviderInterface.MeasureSpec {
        // A 480 px container gives 48 px. Before the first layout the height is 0, so the spec is
        // an exact 0.
        val newHeight = Rounding.roundToInt(view.height * HEIGHT_MULTIPLIER)
        return specs.apply {
            this.widthMeasureSpec = widthMeasureSpec
            this.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY)
        }
    }
}
