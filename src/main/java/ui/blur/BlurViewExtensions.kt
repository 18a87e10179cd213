/*
 * Connects views to the blur insets machinery. It finds the nearest ancestor tagged as a
 * BlurInsetsProvider and subscribes a listener to it, and it forwards app bar events to the
 * AppBarCallback stored under the blurCallback tag. Each dispatch helper calls the callback at
 * once if the view is attached. Otherwise it registers a one-shot attach listener that removes
 * itself and makes the call on the first attach. The remaining helpers copy insets, position a
 * RenderNode or record into one.
 */
package ui.blur

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RenderNode
import android.os.Build
import android.view.View
import app.core.Disposable
import androidx.core.graphics.Insets
import app.player2.EdgeEffectRenderApi
import com.google.android.material.appbar.AppBarLayout

/**
 * Shared default Rect that applyClipRect passes in place of an inverted rect; nothing here writes
 * to it.
 */
@JvmField
internal val tmpRect = Rect()

internal fun View.observeBlurInsets(
    observer: BlurInsetsProvider.BlurInsetsListener,
): Disposable {
    // Below API 31 no host is searched and the observer is never registered.
    if (Build.VERSION.SDK_INT < 31) return RectCancelHandler()

    // When the view is already attached the host is looked up now; if no host is found, nothing is
    // registered.
    if (isAttachedToWindow) {
        val provider = findBlurInsetsHost() ?: return RectCancelHandler()
        provider.addListener(observer)
        return DisposeAction(provider, 0, observer)
    }

    // The subscription is made only once the view gets attached.
    var subscription: Disposable? = null

    // The listener removes itself on the first attach, so a later detach and reattach does not
    // subscribe again.
    val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            removeOnAttachStateChangeListener(this)
            subscription = findBlurInsetsHost()?.let {
                it.addListener(observer)
                DisposeAction(it, 0, observer)
            } ?: RectCancelHandler()
        }

        override fun onViewDetachedFromWindow(v: View) = Unit
    }

    addOnAttachStateChangeListener(attachListener)

    // Cancelling before attach only drops the pending listener; after attach it also cancels the
    // subscription made there.
    return object : Disposable {
        override fun cancel() {
            removeOnAttachStateChangeListener(attachListener)
            subscription?.cancel()
        }
    }
}

/**
 * Starts at the direct parent, so the view's own tag is not checked; the first ancestor with any
 * non-null blurInsetsProvider tag ends the search, and if that tag is not a BlurInsetsProvider the
 * result is null instead of a search further up.
 */
internal fun View.findBlurInsetsHost(): BlurInsetsProvider? {
    var parent = (this.parent as? View)

    while (parent != null) {
        val blurInsets = parent.getTag(R.id.blurInsetsProvider)
        if (blurInsets != null) return blurInsets as? BlurInsetsProvider

        parent = parent.parent as? View
    }

    return null
}

/**
 * Asks the callback to recompute; in BlurInsetsController, onDetach recalculates and publishes the
 * insets.
 */
internal fun View.dispatchBlurUpdate() {
    if (isAttachedToWindow)
        (getTag(R.id.blurCallback) as? AppBarCallback)?.onDetach()
    else {
        // The tag is read at attach time, so a callback set while the view is detached is still
        // reached; each detached call adds its own listener.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                (view.getTag(R.id.blurCallback) as? AppBarCallback)?.onDetach()
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
    }
}

/**
 * Forwards index to onIndexChanged, deferred until attach in the same way as dispatchBlurUpdate.
 */
internal fun AppBarLayout.dispatchOffset(index: Int) {
    if (isAttachedToWindow)
        (getTag(R.id.blurCallback) as? AppBarCallback)?.onIndexChanged(index)
    else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                (view.getTag(R.id.blurCallback) as? AppBarCallback)?.onIndexChanged(index)
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
    }
}

/**
 * Forwards to onAttach, which in BlurInsetsController switches the bottom inset to the stored
 * offset for good.
 */
internal fun AppBarLayout.dispatchAttached() {
    if (isAttachedToWindow)
        (getTag(R.id.blurCallback) as? AppBarCallback)?.onAttach()
    else {
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    view.removeOnAttachStateChangeListener(this)
                    (view.getTag(R.id.blurCallback) as? AppBarCallback)?.onAttach()
                }

                override fun onViewDetachedFromWindow(view: View) = Unit
            }
        )
    }
}

/**
 * Forwards insets and toolbar visibility to onStyleChanged; when detached, the values captured by
 * this call are delivered on attach.
 */
internal fun View.dispatchInsets(insets: Insets, isToolbarVisible: Boolean) {
    if (isAttachedToWindow)
        (getTag(R.id.blurCallback) as? AppBarCallback)?.onStyleChanged(insets, isToolbarVisible)
    else {
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) = Unit

                override fun onViewAttachedToWindow(view: View) {
                    view.removeOnAttachStateChangeListener(this)
                    (view.getTag(R.id.blurCallback) as? AppBarCallback)?.onStyleChanged(
                        insets, isToolbarVisible
                    )
                }
            }
        )
    }
}

/**
 * The insets with the named values replaced.
 */
internal fun BlurInsetsProvider.BlurInsets.copy(
    top: Int = this.top,
    bottom: Int = this.bottom,
    maxTop: Int = this.maxTop,
    maxBottom: Int = this.maxBottom,
): BlurInsetsProvider.BlurInsets = BlurInsetsProvider.BlurInsets(top, bottom, maxTop, maxBottom)

/**
 * Hands the rect to EdgeEffectRenderApi.setRenderNodePosition; only a top greater than the bottom
 * triggers the replacement.
 */
internal fun RenderNode.applyClipRect(rect: Rect) {
    // An inverted rect is replaced with an empty one.
    if (rect.top > rect.bottom) {
        EdgeEffectRenderApi.setRenderNodePosition(this, tmpRect)
    } else {
        EdgeEffectRenderApi.setRenderNodePosition(this, rect)
    }
}

/**
 * Records drawConsumer's drawing into this node; the canvas from beginRecording is valid only
 * until endRecording, so it must not be kept.
 */
internal inline fun RenderNode.drawRecorded(drawConsumer: (Canvas) -> Unit) {
    val canvas = beginRecording()
    drawConsumer(canvas)
    endRecording()
}
