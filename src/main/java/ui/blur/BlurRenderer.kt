/*
 * Keeps the geometry of the top and bottom blur regions, and of the unblurred middle, in step with
 * the root bounds and insets. BlurEffectUpdater, registered at construction, stores insets,
 * creates regions and calls updateRegions. That method resizes each region and, when a clip
 * changed, shrinks blurBounds for the background node.
 */
package ui.blur

import android.graphics.Rect
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import app.player2.ClipRenderHelper
import app.player2.ContentRenderHelper
import app.player2.NonBlurredRenderHelper

internal class BlurRenderer(
    blurInsetsObservable: BlurInsetsObservable,
    blurEffectConfig: ColorFilterHolder
) {
    /**
     * Blur regions at the top and at the bottom, created once their insets are positive
     */
    internal var topRegion: BlurRenderSecondary? = null
    internal var bottomRegion: BlurRenderPrimary? = null

    /**
     * Bounds of the root
     */
    internal val rootBounds = Rect()

    /**
     * [rootBounds] without the top and bottom insets
     */
    internal val blurBounds = Rect()

    /**
     * Blur effect with the configured color filter
     */
    internal val blurEffect: RenderEffect = run {
        // blurEffectConfig.alpha serves as the blur radius on both axes, and DECAL leaves pixels
        // outside the source transparent; the color filter then takes the blurred image as its
        // input, so it tints the blur's result.
        val blurRenderEffect = RenderEffect.createBlurEffect(
            blurEffectConfig.alpha, blurEffectConfig.alpha, Shader.TileMode.DECAL
        )

        RenderEffect.createColorFilterEffect(blurEffectConfig.filter, blurRenderEffect)
            ?: blurRenderEffect
    }

    /**
     * Node with the recorded content
     */
    internal val contentNode: RenderNode = ContentRenderHelper.createContentNode()

    /**
     * Node clipped to [blurBounds]
     */
    internal val backgroundNode: RenderNode = NonBlurredRenderHelper.createRenderNode()

    /**
     * Current blur insets, in pixels
     */
    internal var blurInsets: BlurInsetsProvider.BlurInsets = BlurInsetsProvider.BlurInsets(0, 0, 0, 0)

    init {
        // Placed after the property initializers because addListener invokes the updater at once,
        // and the updater reads blurEffect and runs updateRegions.
        blurInsetsObservable.addListener(BlurEffectUpdater(this))
    }

    fun updateRegions(force: Boolean) {
        var primaryBottom = false

        topRegion?.let {
            var ourBottom = false
            val registeredInsets = blurInsets
            it.rootTop = rootBounds.top

            val rect = it.position

            // The top region spans the root width from rootBounds.top down by maxTop. It is
            // rebuilt only when forced or when that bottom edge moved, and a rebuild also forces
            // the clip update below.
            if (force || rect.bottom != rootBounds.top + registeredInsets.maxTop) {
                rect.set(
                    rootBounds.left,
                    rootBounds.top,
                    rootBounds.right,
                    rootBounds.top + registeredInsets.maxTop
                )

                it.blurNode.applyClipRect(rect)
                it.viewNode.applyClipRect(rect)

                ourBottom = true
            }

            val clip = it.viewRect

            // Once position matches, its height equals maxTop, so this reduces to top: with maxTop
            // 200 and top 120, the blur node is clipped to the upper 120 px.
            val clipBottom = rect.height() - registeredInsets.maxTop + registeredInsets.top

            if (ourBottom || clip.bottom != clipBottom) {
                clip[0, 0, rect.width()] = clipBottom

                ClipRenderHelper.setRenderNodeClipRect(it.blurNode, clip)

                primaryBottom = true
            }
        }

        bottomRegion?.let {
            var ourBottom = false
            val registeredInsets = blurInsets
            it.rootTop = rootBounds.top

            val rect = it.position

            // Mirrors the top case, anchoring the region to rootBounds.bottom with a height of
            // maxBottom.
            if (force || rect.top != rootBounds.bottom - registeredInsets.maxBottom) {
                rect.set(
                    rootBounds.left,
                    rootBounds.bottom - registeredInsets.maxBottom,
                    rootBounds.right,
                    rootBounds.bottom
                )

                it.blurNode.applyClipRect(rect)
                it.viewNode.applyClipRect(rect)

                ourBottom = true
            }

            val clip = it.viewRect

            // With maxBottom 150 and bottom 100, clipTop is 50, so the blur covers the lower 100
            // px of the 150 px region.
            val clipTop = registeredInsets.maxBottom - registeredInsets.bottom

            if (ourBottom || clip.top != clipTop) {
                clip.set(0, clipTop, rect.width(), rect.height())
                ClipRenderHelper.setRenderNodeClipRect(it.blurNode, clip)

                primaryBottom = true
            }
        }

        // Runs only when some region's clip changed, so with no regions blurBounds keeps its last
        // value.
        if (primaryBottom) {
            blurBounds[rootBounds.left, rootBounds.top + blurInsets.top, rootBounds.right] =
                rootBounds.bottom - blurInsets.bottom

            ClipRenderHelper.setRenderNodeClipRect(backgroundNode, blurBounds)
        }
    }
}
