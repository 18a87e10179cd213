/*
 * Looks up a master account for a browser-returned token in the view model's environment and
 * social configuration, then hands the result back to that view model.
 */
package com.yandex.passport.internal.ui.social.authenticators

import com.yandex.passport.internal.usecase.GetMasterAccountBySocialUseCase
import kotlinx.coroutines.CoroutineScope

internal class BrowserMailSuccessContinuation(
    private val viewModel: AuthSocialViewModel,
    private val token: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val params = GetMasterAccountBySocialUseCase.Params(
            viewModel.loginProperties.filter.environment,
            token,
            viewModel.socialConfiguration.getSocialCode()
        )
        // Only one handler fires: success passes the account on, and failure passes its exception.
        viewModel.getMasterAccountBySocialUseCase.execute(params).apply {
            onSuccess(viewModel::handleMasterAccount)
            exceptionOrNull()?.let(viewModel::handleError)
        }
    }
}
