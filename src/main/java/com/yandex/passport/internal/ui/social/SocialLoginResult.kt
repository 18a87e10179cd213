/*
 * Three possible outcomes: Native wrapping an Intent, or one of two payload-free singletons.
 */
package com.yandex.passport.internal.ui.social

import android.content.Intent

internal sealed class SocialLoginResult {

    data class Native(val nativeSocialIntent: Intent) : SocialLoginResult()

    object Empty : SocialLoginResult()

    object Unsupported : SocialLoginResult()
}
