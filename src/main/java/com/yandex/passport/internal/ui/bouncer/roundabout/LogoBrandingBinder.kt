package com.yandex.passport.internal.ui.bouncer.roundabout

import androidx.core.view.isVisible
import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState

class LogoBrandingBinder(
    val ui: RoundaboutView,
    val wishSource: BouncerWishSource,
    val whiteLabelLogoSlab: AccountsTitleRoundabout,
    val yandexLogoSlab: RoundaboutLogoView,
    val customLogoSlab: BrandingImageBinder
) : Z3.c_2<BouncerUiState.Roundabout>() {

    override fun o(): U3.e_2 = ui

    override fun q(model: BouncerUiState.Roundabout, bindingContext: Z3.b_2): Any {
        val accountListProperties = model.loginProperties.accountsSaver.accountListProperties
        // Exactly one logo slab goes into the slot; only a Custom branding is first given the
        // branding to show.
        val logoSlab = when(accountListProperties.branding) {
            AccountListBranding.Yandex -> yandexLogoSlab
            AccountListBranding.WhiteLabel -> whiteLabelLogoSlab
            is AccountListBranding.Custom -> customLogoSlab.also { it.p(accountListProperties.branding) }
        }
        ui.slotHolder.b(logoSlab)
        // The close button is always given a click handler, even when hidden, so the button's
        // visibility alone decides whether CloseClicked can be offered.
        ui.closeButton.run {
            isVisible = accountListProperties.showCloseButton
            U3.a({ wishSource.offer(RoundaboutInnerWish.CloseClicked) }, this)
        }
        // The result carries no value; binding works only through the side effects above.
        return Unit
    }
}
