package com.yandex.passport.sloth.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The error panel of the sloth web screen; its retry button runs [onRetryClick] when one is set. */
class SlothErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var onRetryClick: (() -> Unit)? = null
}
