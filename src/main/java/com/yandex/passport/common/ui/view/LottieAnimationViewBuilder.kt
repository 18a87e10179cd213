package com.yandex.passport.common.ui.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The login SDK's Lottie animation view, as its view factories build it: by the (Context)
 * constructor, or by the styled one with a style attribute.
 */
class LottieAnimationViewBuilder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr)
