/*
 * View model for the choose-login screen. It holds the navigator and reporter the fragment uses
 * and builds the LoginInteraction that the base fragment reaches through InteractionHolder.
 */
package com.yandex.passport.internal.ui.domik.chooselogin

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.interaction.LoginInteraction
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

internal class ChooseLoginViewModel(
    clientChooser: ClientChooser,
    loginValidationRequest: LoginValidationRequest,
    val regRouter: RegistrationNavigator,
    val statefulReporter: AuthAnalyticsReporter
) : BaseDomikViewModel(), BaseChooseLoginFragment.InteractionHolder {
    /**
     * Built once per view model instance and passed to the base view model's registerInteraction.
     */
    override val interaction: LoginInteraction =
        LoginInteraction(loginValidationRequest).also { registerInteraction(it) }
}
