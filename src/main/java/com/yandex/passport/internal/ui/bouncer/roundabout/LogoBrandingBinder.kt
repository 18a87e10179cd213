/*
 * Binds the roundabout state to the header of the account list. It picks one of three logo views
 * from the branding in the login properties' visual properties and shows it in the view's slot
 * holder. It then sets up the close button. Only the custom branding gets the model's data bound
 * before it is shown; the Yandex and white-label views are shown as they are.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import androidx.core.view.isVisible
import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import binding.BaseBinder
import binding.BindingContext
import views.AnimationTarget
import views.ViewStyler

internal class LogoBrandingBinder(
    val ui: RoundaboutView,
    val wishSource: BouncerWishSource,
    val whiteLabelLogoSlab: AccountsTitleRoundabout,
    val yandexLogoSlab: RoundaboutLogoView,
    val customLogoSlab: BrandingImageBinder
) : BaseBinder<android.view.View, RoundaboutView, BouncerUiState.Roundabout>() {

    override fun target(): AnimationTarget = ui

    override fun bind(model: BouncerUiState.Roundabout, bindingContext: BindingContext): Any {
        val accountListProperties = model.loginProperties.visualProperties.accountListProperties
        // The `when` is used as a value, so it must cover every branding kind, and each bind shows
        // exactly one logo view. Custom is matched by type because it carries its own data.
        val logoSlab = when(accountListProperties.branding) {
            AccountListBranding.Yandex -> yandexLogoSlab.view
            AccountListBranding.WhiteLabel -> whiteLabelLogoSlab.view
            is AccountListBranding.Custom -> customLogoSlab.also { it.bind(accountListProperties.branding, bindingContext) }.holder.root
        }
        ui.slotHolder.show(logoSlab)
        // The close button is always given a click handler, even when hidden, so the button's
        // visibility alone decides whether the close (BouncerWish.Finish) can be posted.
        ui.closeButton.run {
            // The button is shown only when the account list properties ask for it.
            isVisible = accountListProperties.showCloseButton
            ViewStyler.onClick(RoundaboutInnerSlabBindContinuation(this@LogoBrandingBinder, null) as suspend () -> Unit, this)
        }
        return Unit
    }
}
