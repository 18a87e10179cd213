package com.yandex.passport.internal.ui.social.authenticators

/**
 * A social sign-in through the network's own app; a native [loginResult] carries the intent that
 * starts it.
 */
internal abstract class NativeSocialAuthenticator : SocialAuthenticator()
