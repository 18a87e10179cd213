/*
 * Drives authorization by track id for its screen. It runs the forward-track use case in the view
 * model's scope and publishes either the resulting account or a mapped error code.
 */
package com.yandex.passport.internal.ui.authbytrack

import androidx.lifecycle.viewModelScope
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackForwardUseCase
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

internal class AuthByTrackViewModel(
    val authorizeByForwardTrackUseCase: AuthorizeByTrackForwardUseCase
) : BaseViewModel() {

    val authResult = AuthByTrackBaseActivity()

    val accountResult = SingleLiveEvent<MasterAccount>()

    /**
     * Registers string resources for two error codes in authResult's map, so exceptionToErrorCode
     * can resolve them to messages.
     */
    init {
        val errorToMessage = authResult.errorToMessage
        errorToMessage.put("unknown error", R.string.passport_error_qr_unknown_error)
        errorToMessage.put("account.invalid_type", R.string.passport_error_qr_2fa_account)
    }

    fun authorizeByTrackId(trackId: TrackId) {
        // The coroutine is tied to viewModelScope and is cancelled when the ViewModel is cleared;
        // repeated calls start independent attempts.
        viewModelScope.launch {
            authorizeByForwardTrackUseCase(AuthorizeByTrackForwardUseCase.Params(trackId))
                .fold({
                    accountResult.value = it
                },
                    {
                        if (Logger.isEnabled()) {
                            Logger.log(LogLevel.ERROR, null, "Error authorize by track", it)
                        }
                        errors.value = authResult.exceptionToErrorCode(it)
                    })
        }
    }
}
