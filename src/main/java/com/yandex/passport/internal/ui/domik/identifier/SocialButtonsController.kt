package com.yandex.passport.internal.ui.domik.identifier

import android.view.View
import com.yandex.passport.api.ProviderToken
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.properties.LoginProperties

/**
 * Binds the social provider buttons and the phone button of the identifier screen [ui]. A
 * provider button hands its provider's configuration to the listener, with the login hint of
 * [properties].
 */
internal class SocialButtonsController(
    private val ui: IdentifierLayout,
    private val properties: LoginProperties,
) {

    fun setSocialClickListener(listener: (SocialConfiguration) -> Unit) {
        val buttons = ui.socialButtons
        bind(buttons.buttonVk, ProviderToken.SOCIAL_VKONTAKTE, listener)
        bind(buttons.buttonFb, ProviderToken.SOCIAL_FACEBOOK, listener)
        bind(buttons.buttonGg, ProviderToken.SOCIAL_GOOGLE, listener)
        bind(buttons.buttonOk, ProviderToken.SOCIAL_ODNOKLASSNIKI, listener)
        bind(buttons.buttonMr, ProviderToken.SOCIAL_MAILRU, listener)
        bind(buttons.buttonTw, ProviderToken.SOCIAL_TWITTER, listener)
    }

    fun setPhoneClickListener(listener: () -> Unit) {
        ui.socialButtons.buttonPhone.setOnClickListener { listener() }
    }

    private fun bind(button: View, providerToken: ProviderToken, listener: (SocialConfiguration) -> Unit) {
        button.setOnClickListener {
            listener(SocialConfiguration.fromProvider(providerToken, properties.loginHint))
        }
    }
}
