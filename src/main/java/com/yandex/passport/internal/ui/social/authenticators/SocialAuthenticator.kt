package com.yandex.passport.internal.ui.social.authenticators

import com.yandex.passport.internal.ui.social.SocialLoginResult

/** Signs in through a social network; [loginResult] is what the last attempt produced. */
internal abstract class SocialAuthenticator {

    @JvmField
    var loginResult: SocialLoginResult = SocialLoginResult.Empty
}
