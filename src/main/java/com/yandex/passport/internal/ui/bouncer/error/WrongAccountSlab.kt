package com.yandex.passport.internal.ui.bouncer.error

import android.view.View
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import views.ViewStyler

/**
 * The bouncer's page for a login with an account other than the one asked for: the error view,
 * whose button tries the login again ([WrongAccountSlabPerformBindLambda]).
 */
internal class WrongAccountSlab(
    val ui: BouncerErrorView,
    @JvmField val wishSource: BouncerWishSource,
) {
    val view: View get() = ui.root

    @Suppress("UNCHECKED_CAST")
    fun performBind() {
        ViewStyler.onClick(WrongAccountSlabPerformBindLambda(this, null) as suspend () -> Unit, ui.button)
    }
}
