package com.yandex.passport.internal.ui.bouncer.error

import android.view.View
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import views.ViewStyler

/** The bouncer's error page: the error view, whose button ends the bouncer ([ErrorSlabPerformBindLambda]). */
internal class ErrorSlab(
    val ui: BouncerErrorView,
    @JvmField val wishSource: BouncerWishSource,
) {
    val view: View get() = ui.root

    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun performBind(state: BouncerUiState.Error) {
        ViewStyler.onClick(ErrorSlabPerformBindLambda(this, null) as suspend () -> Unit, ui.button)
    }
}
