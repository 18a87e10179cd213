package com.yandex.passport.internal.ui.social.authenticators

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.SocialBindProperties

/**
 * Binds the social network of [socialConfiguration] to the signed-in account (its [masterToken])
 * in the browser: the broker's start page is opened with a PKCE challenge (see
 * app.image.TaskDispatcher's start-intent branch), on the environment of [properties].
 */
internal class BrowserSocialBindAuthenticator(
    val properties: SocialBindProperties,
    val socialConfiguration: SocialConfiguration,
    val clientChooser: ClientChooser,
    val masterToken: MasterToken,
) : SocialAuthenticator()
