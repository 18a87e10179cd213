/*
 * Asks the view model's login controller to create a master account from a social token and
 * application id, then reports the account or error back to the view model.
 */
package com.yandex.passport.internal.ui.social.authenticators

import kotlinx.coroutines.CoroutineScope

internal class PerformRequestContinuation(
    private val viewModel: AuthSocialViewModel,
    private val socialTokenValue: String,
    private val applicationId: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val loginController = viewModel.loginController
        val socialConfiguration = viewModel.socialConfiguration

        // Any exception from the request is caught and passed to handleError instead of leaving
        // this call.
        runCatching {
            loginController
                .createMasterAccountRequest(
                    viewModel.loginProperties.filter.environment,
                    socialTokenValue,
                    applicationId,
                    socialConfiguration.getSocialCode(),
                    socialConfiguration.extraData
                )
        }.apply {
            onSuccess(viewModel::handleMasterAccount)
            exceptionOrNull()?.let(viewModel::handleError)
        }
    }
}
