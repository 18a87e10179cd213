/*
 * On Android 12 and newer, draws the layout's content once into a render node and reuses it to
 * blur the areas behind an optional top view and an optional bottom view, named by ids from styled
 * attributes; older versions draw normally. Attaching looks those views up, gives each a blur
 * helper tag once and hooks up an insets observer, which detaching removes again. Layout changes
 * resize the nodes. Each hardware frame records the content, the region blur nodes and the
 * background, then draws them in that order.
 */
package com.yandex.rhythm.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RecordingCanvas
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.S
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ui.blur.BlurInsetsController
import ui.blur.BlurLayoutController
import ui.blur.ViewBlurBinder
import ui.blur.applyClipRect
import ui.blur.drawRecorded
import ui.blur.findBlurInsetsHost
import com.yandex.rhythm.R
import logging.Logger
import app.player2.EdgeEffectRenderApi
import app.ui.compat.StyleableResources

/**
 * Root [CoordinatorLayout] with reusable blur effect.
 */
public class BlurringCoordinatorLayout(
    context: Context,
    attributeSet: AttributeSet?
) :
    // 2130968963 is the default style attribute
    CoordinatorLayout(context, attributeSet, 2130968963) {

    /**
     * Only created from Android 12 (S) on; a null value makes every override here fall back to
     * plain CoordinatorLayout behaviour.
     */
    private val blurEffect: BlurLayoutController? =
        if (SDK_INT >= S) {
            BlurLayoutController(this)
        } else {
            null
        }

    private val topViewId: Int
    private val bottomViewId: Int

    init {
        if (SDK_INT >= S) {
            // Styleable index 1 holds the top view id and index 0 the bottom one; a missing
            // attribute gives View.NO_ID, meaning no view.
            val typedArray = context.obtainStyledAttributes(
                attributeSet, StyleableResources.BlurringCoordinatorLayout, 2130968963, 0
            )
            this.topViewId = typedArray.getResourceId(1, View.NO_ID)
            this.bottomViewId = typedArray.getResourceId(0, View.NO_ID)
            typedArray.recycle()
        } else {
            this.topViewId = View.NO_ID
            this.bottomViewId = View.NO_ID
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val blurEffect = this.blurEffect
        if (blurEffect == null) {
            super.dispatchDraw(canvas)
            return
        }
        // Captures the superclass draw so recordings can replay the children onto their own
        // canvas; calling dispatchDraw on this would recurse back here.
        val rootSuperDispatchDraw = { canvas: Canvas ->
            super@BlurringCoordinatorLayout.dispatchDraw(canvas)
        }
        val blurRenderer = blurEffect.blurRenderer
        // Falls back to a plain draw when the renderer is missing or the canvas cannot record
        // render nodes, as with a software canvas drawing into a bitmap.
        if (blurRenderer == null || !canvas.isHardwareAccelerated ||
            SDK_INT < S || canvas !is RecordingCanvas
        ) {
            rootSuperDispatchDraw.invoke(canvas)
        } else {
            with(blurRenderer) {
                // Recording the content replays every child through drawChild, which routes the
                // top and bottom children to their regions; the blur nodes and background node
                // below then draw contentNode.
                contentNode.drawRecorded {
                    rootSuperDispatchDraw.invoke(it)
                }

                topRegion?.let { region ->
                    region.blurNode.drawRecorded {
                        region.draw(it, contentNode)
                    }
                }

                bottomRegion?.let { region ->
                    region.blurNode.drawRecorded {
                        region.draw(it, contentNode)
                    }
                }

                backgroundNode.drawRecorded {
                    it.drawRenderNode(contentNode)
                }

                // The background goes first, then each region's blur with its view above it, so
                // the blurred areas cover the content and the views sit on top.
                canvas.drawRenderNode(backgroundNode)

                topRegion?.let { region ->
                    canvas.drawRenderNode(region.blurNode)

                    // Z support lets the view node be ordered by elevation and cast shadows, and
                    // it is switched off right after.
                    canvas.enableZ()
                    canvas.drawRenderNode(region.viewNode)
                    canvas.disableZ()
                }

                bottomRegion?.let { region ->
                    canvas.drawRenderNode(region.blurNode)

                    canvas.enableZ()
                    canvas.drawRenderNode(region.viewNode)
                    canvas.disableZ()
                }
            }
        }
    }

    /** Draws [child] the plain way, without the blur; for the blur's own draw callbacks. */
    fun callSuperDrawChild(child: View, drawingTime: Long, canvas: Canvas): Boolean = super.drawChild(canvas, child, drawingTime)

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val blurEffect = this.blurEffect
        if (blurEffect == null) {
            return super.drawChild(canvas, child, drawingTime)
        }
        val childSuperDrawChild = { canvas: Canvas ->
            super@BlurringCoordinatorLayout.drawChild(canvas, child, drawingTime)
        }
        val blurRenderer = blurEffect.blurRenderer
        if (blurRenderer == null || !canvas.isHardwareAccelerated ||
            SDK_INT < S || canvas !is RecordingCanvas
        ) {
            return childSuperDrawChild.invoke(canvas)
        }
        val blurEffectImpl = blurEffect
        return with(blurRenderer) {
            val logger = Logger
            // The top and bottom children are matched by identity against the views set in
            // onAttachedToWindow, and their plain draw is handed to the region instead of being
            // run on the current canvas.
            if (child == blurEffectImpl.topView) {
                val topRegion = topRegion
                if (topRegion != null) {
                    topRegion.draw(childSuperDrawChild)
                } else {
                    // Without a region the child still draws normally, only unblurred.
                    if (logger.isEnabled()) {
                        Logger.log("BlurEffectImpl", "Top blur node is not initialized")
                    }
                    childSuperDrawChild.invoke(canvas)
                }
            } else if (child == blurEffectImpl.bottomView) {
                val bottomRegion = bottomRegion
                if (bottomRegion != null) {
                    bottomRegion.draw(childSuperDrawChild)
                } else {
                    if (logger.isEnabled()) {
                        Logger.log("BlurEffectImpl", "Bottom blur node is not initialized")
                    }
                    childSuperDrawChild.invoke(canvas)
                }
            } else {
                childSuperDrawChild.invoke(canvas)
            }
        }
    }

    override fun onAttachedToWindow() {
        val blurEffect = this.blurEffect
        if (blurEffect != null) {
            val container = blurEffect.container
            val topView = if (topViewId != View.NO_ID) findViewById<View>(topViewId) else null
            val bottomView = if (bottomViewId != View.NO_ID) findViewById<View>(bottomViewId) else null

            val rootObservable = blurEffect.insetsObservable
            // The observer learns whether each view exists through lambdas over these lookups, and
            // combines the controller's own insets source with whatever
            // container.findBlurInsetsHost() yields.
            val insetsObserver = BlurLayoutController.CombinedInsetsObservable(
                { topView != null },
                { bottomView != null },
                rootObservable,
                container.findBlurInsetsHost()
            )

            // It is kept on the controller so detaching can remove its listeners, and tagged on
            // the container so it can be found from the view tree.
            blurEffect.insetsObserver = insetsObserver
            container.setTag(R.id.yx_blur_insets_observer, insetsObserver)

            blurEffect.apply {
                val foundTopView = topView?.also {
                    // The tag check creates each helper only once per view; since detaching leaves
                    // these tags in place, a re-attach reuses them. The top view gets a
                    // ViewBlurBinder, and the bottom view gets a BlurInsetsController tied to the
                    // container.
                    if (it.getTag(2131363093) == null) {
                        it.setTag(2131363093, ViewBlurBinder(it, rootObservable))
                    }
                }
                this.topView = foundTopView

                val foundBottomView = bottomView?.also {
                    if (it.getTag(2131363093) == null) {
                        it.setTag(
                            2131363093,
                            BlurInsetsController(container, it, rootObservable)
                        )
                    }
                }
                this.bottomView = foundBottomView
            }
        }
        return super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Undoes the attach setup: the view references, the container tag and both listener
        // registrations are cleared.
        super.onDetachedFromWindow()

        val blurEffect = this.blurEffect
        if (blurEffect != null) {
            blurEffect.topView = null
            blurEffect.bottomView = null
            blurEffect.container.setTag(R.id.yx_blur_insets_observer, null)

            blurEffect.insetsObserver?.let { insetsObserver ->
                insetsObserver.internalObservable.removeListener(insetsObserver.observer)
                insetsObserver.externalObservable?.removeListener(insetsObserver.observer)
            }
            blurEffect.insetsObserver = null
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Only a changed layout resizes the nodes. rootBounds is in local coordinates, so l=10,
        // r=1090, t=0, b=2400 gives 0,0,1080,2400, and regions are then updated with force against
        // the new bounds.
        if (changed) {
            blurEffect?.blurRenderer?.apply {
                rootBounds.set(0, 0, r - l, b - t)
                contentNode.applyClipRect(rootBounds)
                EdgeEffectRenderApi.setRenderNodePosition(backgroundNode, rootBounds)
                updateRegions(force = true)
            }
        }
    }
}
