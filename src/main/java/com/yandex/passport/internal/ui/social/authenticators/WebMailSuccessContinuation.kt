/*
 * Resolves a master account from a web-returned token using the view model's environment and
 * social code, then reports it back to that view model.
 */
package com.yandex.passport.internal.ui.social.authenticators

import com.yandex.passport.internal.usecase.GetMasterAccountBySocialUseCase
import kotlinx.coroutines.CoroutineScope

internal class WebMailSuccessContinuation(
    private val viewModel: AuthSocialViewModel,
    private val token: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val params = GetMasterAccountBySocialUseCase.Params(
            viewModel.loginProperties.filter.environment,
            token,
            viewModel.socialConfiguration.getSocialCode()
        )
        // On success the account goes to handleMasterAccount; on failure only the exception
        // reaches handleError.
        viewModel.getMasterAccountBySocialUseCase.execute(params).apply {
            onSuccess(viewModel::handleMasterAccount)
            exceptionOrNull()?.let(viewModel::handleError)
        }
    }
}
