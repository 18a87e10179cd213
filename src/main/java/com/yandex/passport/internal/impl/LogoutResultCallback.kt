package com.yandex.passport.internal.impl

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.api.LogoutResult
import com.yandex.passport.api.exception.ActionForbiddenException
import com.yandex.passport.api.exception.FlowErrorException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Relays the logout screen's result: unchanged to firstFlow, and as a Result to secondFlow (a
 * cancelled logout fails the same way an aborted login does).
 */
internal class LogoutResultCallback(
    private val firstFlow: MutableSharedFlow<LogoutResult>,
    private val api: PassportUiApiImpl,
    private val secondFlow: MutableSharedFlow<Any?>,
) : ActivityResultCallback<LogoutResult> {

    override fun onActivityResult(result: LogoutResult) {
        Logger.d { "Activity result $result" }
        api.scope.launch {
            firstFlow.emit(result)
        }
        api.scope.launch {
            val hookResult: Result<Unit> = when (result) {
                LogoutResult.Success -> Result.success(Unit)
                LogoutResult.Cancelled -> Result.failure(ActionForbiddenException())
                LogoutResult.Failed -> Result.failure(FlowErrorException("Logout failed", emptyList()))
            }
            secondFlow.emit(hookResult)
        }
    }
}
