/*
 * Reuses the error slab's message block to say that login is unavailable, binding only from a
 * BouncerUiState.Initial state. The same button is relabelled to choose another account and posts
 * a ChooseAccountAnotherWay wish instead of a retry.
 */
package com.yandex.passport.internal.ui.bouncer.error

import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import views.ViewStyler
import binders.BaseBinder
import binders.BindingContext

internal class LoginUnavailablePresenter(
    override val ui: ErrorSlabUi,
    private val wishSource: BouncerWishSource,
) : BaseBinder() {

    override fun bind(
        state: Any,
        context: BindingContext,
    ): Any {
        // Any other state type throws ClassCastException; the result of the cast is not used.
        state as BouncerUiState.Initial

        ui.messageLayout.run {
            ViewStyler.setTextResource(textView, R.string.passport_error_login_not_available)

            with(button) {
                ViewStyler.setTextResource(this, R.string.passport_am_choose_another_account)
                ViewStyler.onClick({ wishSource.postWish(BouncerWish.ChooseAccountAnotherWay) }, this)
            }
        }
        return Unit
    }
}
