/*
 * Turns the view's layout, scroll and style callbacks into top blur insets and writes them into
 * the shared observable, keeping its bottom fields.
 */
package ui.blur

import android.view.View
import androidx.core.graphics.Insets
import kotlin.math.max

/**
 * Publishes blur insets that follow the bounds of [view].
 */
internal class ViewBlurBinder(
    @JvmField internal val view: View,
    private val insetsObservable: BlurInsetsObservable,
) : AppBarCallback {

    private var bottomInset = 0
    private var bottomInsetVisible = false

    private var scrollY = 0
    private var isActive = true

    @JvmField internal val layoutChangeListener = BlurLayoutChangeListener(this)

    /**
     * A view that is not yet attached is handed to LayoutChangeAttachListener instead of getting
     * the layout listener directly.
     */
    init {
        if (view.isAttachedToWindow) {
            view.addOnLayoutChangeListener(layoutChangeListener)
        } else {
            view.addOnAttachStateChangeListener(
                LayoutChangeAttachListener(view, this)
            )
        }
    }

    private fun updateBlurInsets() {
        val blurInsets = insetsObservable.getInsets()

        // An active view that is not yet laid out gives bottomInset. Otherwise an active view
        // gives its translated bottom edge, but at least bottomInset, and an inactive one gives
        // the scroll offset.
        val top = when {
            isActive && !view.isLaidOut && !view.isInLayout -> bottomInset
            isActive -> max(view.bottom + view.translationY.toInt(), bottomInset)
            else -> scrollY
        }
        // With height 100 and bottomInset 24, maxTop is 124 when that inset is hidden and 100 when
        // it is visible.
        val maxTop = max(view.height + (if (bottomInsetVisible) 0 else bottomInset), bottomInset)

        insetsObservable.updateInsets(blurInsets.copy(top = top, maxTop = maxTop))
    }

    override fun onAttach() {
        isActive = false
        updateBlurInsets()
    }

    override fun onDetach() {
        updateBlurInsets()
    }

    override fun onIndexChanged(scrollY: Int) {
        this.scrollY = scrollY
        updateBlurInsets()
    }

    override fun onStyleChanged(insets: Insets, bottomInsetVisible: Boolean) {
        this.bottomInsetVisible = bottomInsetVisible
        this.bottomInset = insets.top
        updateBlurInsets()
    }
}
