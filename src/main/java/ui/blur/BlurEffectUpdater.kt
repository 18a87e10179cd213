/*
 * Feeds blur insets into the renderer and creates each region lazily. The top one is made the
 * first time maxTop is positive, and the bottom one the first time maxBottom is positive. Each
 * gets fresh rects, a view node and a blur node carrying the renderer's shared blur effect.
 */
package ui.blur

import android.graphics.Rect
import app.crop.NodeFactory
import app.player2.TopBlurRenderHelper
import app.player2.TopViewRenderHelper
import app.view.compat.RenderNodeHelper

internal class BlurEffectUpdater(
    private val renderer: BlurRenderer
) : BlurInsetsProvider.BlurInsetsListener {
    override fun onInsetsChanged(blurInsets: BlurInsetsProvider.BlurInsets) {
        renderer.blurInsets = blurInsets

        if (renderer.topRegion == null && blurInsets.maxTop > 0) {
            val blurEffect = renderer.blurEffect
            renderer.topRegion = BlurRenderSecondary(
                Rect(),
                Rect(),
                TopViewRenderHelper.createRenderNode(),
                TopBlurRenderHelper.createRenderNode().apply {
                    ui.blur.RenderNodeHelper.applyRenderEffect(this, blurEffect)
                }
            )
        }

        if (renderer.bottomRegion == null && blurInsets.maxBottom > 0) {
            val blurEffect = renderer.blurEffect
            renderer.bottomRegion = BlurRenderPrimary(
                Rect(),
                Rect(),
                RenderNodeHelper.createRenderNode(),
                NodeFactory.newBottomBlurNode().apply {
                    ui.blur.RenderNodeHelper.applyRenderEffect(this, blurEffect)
                }
            )
        }

        // Insets are stored first so that the non-forced region update reads the new values.
        renderer.updateRegions(false)
    }
}
