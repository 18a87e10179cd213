/*
 * Authorizes with a code wrapping a browser-returned token, then reports the resulting master
 * account or error to the view model.
 */
package com.yandex.passport.internal.ui.social.authenticators

import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase
import kotlinx.coroutines.CoroutineScope

internal class BrowserSocialSuccessContinuation(
    private val viewModel: AuthSocialViewModel,
    val token: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The code pairs the token with the login filter's environment and a fixed 600. The track
        // id comes from the view model, and credentials come from the login properties.
        val params = AuthorizeByCodeUseCase.Params(
            Code(600, viewModel.loginProperties.filter.environment, token),
            viewModel.trackId,
            CredentialProvider.FromProperties,
            AnalyticsFromValue.NATIVE_SOCIAL.fromLogin(viewModel.loginProperties.isDebug),
            null
        )
        viewModel.authorizeByCodeUseCase.execute(params)
            .fold(
                onSuccess = viewModel::handleMasterAccount,
                onFailure = viewModel::handleError
            )
    }
}
