package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.ui.sloth.slothUiFactory
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.yandex.passport.internal.ui.sloth.ActivityWishListener
import com.yandex.passport.internal.ui.sloth.SlabProvider
import com.yandex.passport.sloth.ui.SlothUi

/**
 * The web card's views: the sloth screen that the session's page is shown on ([slothUi]), as a card
 * in the window's frame ([root]). The page sets the card's size and place ([setPopupSize]).
 */
internal class WebCardUi(activity: WebCardSlothActivity) {
    val slabProvider = SlabProvider(
        activity.slothUiFactory(),
        ActivityWishListener(activity),
    )

    val slothUi: Lazy<SlothUi> = slabProvider.lazySlab

    val root by lazy {
        FrameLayout(activity).apply { addView(slothUi.value.view, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)) }
    }

    /** The card's layout (margins, height, place), which [WebCardStateAnimator] moves. */
    private val card by lazy { DeletePageStatement(ViewBinding { slothUi.value.view }) }

    private var cornerRadius = 0f

    enum class LayoutGravity { Top, Mid, Bottom }

    /**
     * Moves the card to the page's size (pixels; a null value keeps the card's own, a height of 0
     * fills the window) and clips its corners to [cornerRadius].
     */
    fun setPopupSize(
        cornerRadius: Float?,
        verticalMargins: Int?,
        horizontalMargins: Int?,
        sheetHeight: Int?,
        position: LayoutGravity?,
    ) {
        root
        val view = card.binding().root
        this.cornerRadius = cornerRadius ?: this.cornerRadius
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, this@WebCardUi.cornerRadius)
        }
        view.clipToOutline = true
        val state = card.state
        val start = DeletePageStatement.LayoutState(state.weight, state.marginHorizontal, state.marginVertical, state.height, state.gravity)
        val end = DeletePageStatement.LayoutState(
            state.weight,
            horizontalMargins ?: state.marginHorizontal,
            verticalMargins ?: state.marginVertical,
            sheetHeight ?: state.height,
            when (position) {
                LayoutGravity.Top -> DeletePageStatement.Gravity.Top
                LayoutGravity.Mid -> DeletePageStatement.Gravity.Center
                LayoutGravity.Bottom -> DeletePageStatement.Gravity.Bottom
                null -> state.gravity
            },
        )
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(WebCardStateAnimator(card, start, end))
            addListener(DeletePageStatement.ResetHeightListener(sheetHeight, card))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    (view.layoutParams as? FrameLayout.LayoutParams)?.let { it.height = card.state.height; view.layoutParams = it }
                }
            })
            start()
        }
    }
}
