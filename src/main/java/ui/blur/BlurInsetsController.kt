/*
 * Recomputes the bottom and maxBottom of the shared blur insets whenever app bar events arrive,
 * and publishes the result to the BlurInsetsObservable. Each AppBarCallback method first updates
 * private state (offset, inset bottom, toolbar visibility or the enabled flag) and then calls
 * onDetach. onDetach reads the current insets, replaces only the two bottom values and pushes the
 * copy back. The top values pass through unchanged.
 */
package ui.blur

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import kotlin.math.max

/**
 * Контроллер, который отслеживает события прихода новых [Insets] и отправляет
 * обновлённые отступы в [BlurInsetsObservable].
 *
 * @param parent - контейнер, в котором находится [view].
 * @param view       - [View], по положению и размеру которого считаются отступы блюра.
 * @param blurInsetsObservable - [BlurInsetsObservable], на который будут отсылаться
 * обновлённые отступы.
 *
 * */
internal class BlurInsetsController(
    private val parent: ViewGroup,
    @JvmField internal val view: View,
    private val blurInsetsObservable: BlurInsetsObservable,
) : AppBarCallback {
    /**
     * Value last passed to onIndexChanged; it becomes the bottom inset only after onAttach has
     * cleared enabled.
     */
    private var topOffset: Int = 0
    private var insetsBottom: Int = 0
    /**
     * Set by onStyleChanged; while false, insetsBottom is added to the view height when computing
     * maxBottom.
     */
    private var insetsVisible = false

    @JvmField internal val layoutListener = BlurLayoutChangeListener(this)

    /**
     * Starts true; onAttach clears it and nothing in this class sets it back, so from then on
     * bottom always equals topOffset.
     */
    private var enabled: Boolean = true

    /**
     * Registers the layout listener right away if the view is attached; otherwise hands the view
     * and this controller to BlurLayoutAttachListener.
     */
    init {
        if (view.isAttachedToWindow) {
            view.addOnLayoutChangeListener(layoutListener)
        } else {
            view.addOnAttachStateChangeListener(BlurLayoutAttachListener(view, this))
        }
    }

    override fun onAttach() {
        // Clearing the flag before recomputing makes this update and every later one use topOffset
        // as the bottom.
        enabled = false
        onDetach()
    }

    /**
     * Shared recompute step: every other callback ends by calling it.
     */
    override fun onDetach() {
        val bs = blurInsetsObservable.getInsets()

        // maxBottom example: a view height of 200 with insets hidden and insetsBottom 100 gives
        // 300; with insets visible it is max(200, 100) = 200.
        val newInsets = bs.copy(
            bottom = when {
                // Before the view has been laid out its position is not usable, so the bottom
                // falls back to the inset alone.
                enabled && !view.isLaidOut && !view.isInLayout -> insetsBottom
                // Distance from the view's translated top to the parent's bottom, but never less
                // than the inset: parent height 2000, top 1800 and translationY 50 give 150, and
                // with insetsBottom 100 the result stays 150.
                enabled                                        ->
                    max(
                        parent.height - view.top - view.translationY.toInt(),
                        insetsBottom,
                    )

                else                                           -> topOffset
            },
            maxBottom = max(view.height + (if (insetsVisible) 0 else insetsBottom), insetsBottom),
        )

        blurInsetsObservable.updateInsets(newInsets)
    }

    /**
     * Stores the offset and recomputes; the new value only shows up in bottom once enabled is
     * false.
     */
    override fun onIndexChanged(index: Int) {
        topOffset = index
        onDetach()
    }

    override fun onStyleChanged(insets: Insets, visible: Boolean) {
        insetsVisible = visible
        insetsBottom = insets.bottom
        onDetach()
    }
}
