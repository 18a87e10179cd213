/*
 * Frame layout that holds a video texture, a loading placeholder and action views. It passes
 * window attach and detach events to one optional listener, and lets a swappable strategy rewrite
 * the measure specs before normal frame measuring.
 */
package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.view.TextureView
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
internal class NativeVideoView(
    context: Context,
    val placeholderView: LoadingProgressView,
    val textureView: TextureView,
    val actionViewsContainer: ActionViewsContainer,
) : FrameLayout(context) {

    /**
     * Starts as MeasureSpecProvider; setAspectRatio replaces it but does not request a layout, so
     * the new ratio takes effect on the next measure pass.
     */
    private var taskStrategy: MeasureSpecProviderInterface = MeasureSpecProvider()

    private var attachStateChangeListener: AttachStateChangeListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after super, so the view is already attached when the listener is told; with no
        // listener this does nothing.
        attachStateChangeListener?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachStateChangeListener?.onDetached()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specs = taskStrategy.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(specs.widthMeasureSpec, specs.heightMeasureSpec)
    }

    fun setAspectRatio(aspectRatio: Float) {
        taskStrategy = AspectRatioSizeStrategy(aspectRatio)
    }

    /**
     * Passing null removes the current listener.
     */
    fun setOnAttachStateChangeListener(listener: AttachStateChangeListener?) {
        attachStateChangeListener = listener
    }
}
