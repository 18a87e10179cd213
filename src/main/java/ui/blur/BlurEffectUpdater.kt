package ui.blur

import android.graphics.Rect
import app.crop.NodeFactory
import app.player2.TopBlurRenderHelper
import app.player2.TopViewRenderHelper
import app.render.RenderNodeHelper

internal class BlurEffectUpdater(
    private val renderer: BlurRenderer
) : BlurInsetsProvider.BlurInsetsListener {
    override fun onInsetsChanged(blurInsets: BlurInsetsProvider.BlurInsets) {
        // This is stored first because updateRegions reads blurRenderer.blurInsets.
        renderer.blurInsets = blurInsets

        // Regions are created lazily the first time their max inset turns positive, and are never
        // removed here.
        if (renderer.topRegion == null && blurInsets.maxTop > 0) {
            val blurEffect = renderer.blurEffect
            renderer.topRegion = BlurRenderSecondary(
                position = Rect(),
                viewRect = Rect(),
                viewNode = TopViewRenderHelper.createTopViewNode(),
                blurNode = TopBlurRenderHelper.createTopBlurNode().apply {
                    // The blur effect instance is shared by both regions.
                    applyRenderEffect(blurEffect)
                }
            )
        }

        if (renderer.bottomRegion == null && blurInsets.maxBottom > 0) {
            val blurEffect = renderer.blurEffect
            renderer.bottomRegion = BlurRenderPrimary(
                position = Rect(),
                viewRect = Rect(),
                viewNode = RenderNodeHelper.createRenderNode(),
                blurNode = NodeFactory.newBottomBlurNode().apply {
                    applyRenderEffect(blurEffect)
                }
            )
        }

        // Not forced: only regions whose insets changed are reclipped.
        renderer.updateRegions(false)
    }
}
