/*
 * Signs in with a cookie from the web view, tagged as web social with the web-view auth type's
 * track id, then reports the account or error to the view model.
 */
package com.yandex.passport.internal.ui.social.authenticators

import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.social.SocialAuthType
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.CoroutineScope

internal class WebSocialSuccessContinuation(
    private val viewModel: AuthSocialViewModel,
    val cookie: Cookie
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Internal error
        if (viewModel.socialAuthType !is SocialAuthType.WebViewSocial) {
            throw RuntimeException("Internal error: onWebSocial only for SocialMode.WebViewSocial")
        }

        val params = AuthByCookieUseCase.AuthByCookieRequest(
            cookie,
            AnalyticsFromValue.WEB_SOCIAL.fromLogin(viewModel.loginProperties.isDebug),
            viewModel.socialAuthType.trackId
        )
        viewModel.authByCookieUseCase.execute(params).apply {
            onSuccess(viewModel::handleMasterAccount)
            exceptionOrNull()?.let(viewModel::handleError)
        }
    }
}
