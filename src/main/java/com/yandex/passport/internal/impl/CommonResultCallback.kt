/*
 * Forwards each activity result into two shared flows on the host's coroutine scope: the result
 * unchanged into firstFlow, and into secondFlow a Boolean that is true only for
 * AuthorizeResult.Cancelled.
 */
package com.yandex.passport.internal.impl

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.api.AuthorizeResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

internal class CommonResultCallback<O>(
    private val firstFlow: MutableSharedFlow<Any?>,
    private val api: PassportUiApiImpl,
    private val secondFlow: MutableSharedFlow<Any?>,
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        Logger.d { "Activity result $result" }
        // Each emit runs in its own coroutine, so a suspended emit on one flow does not hold back
        // the other.
        api.scope.launch {
            firstFlow.emit(result)
        }
        api.scope.launch {
            val hookResult = result is AuthorizeResult.Cancelled
            secondFlow.emit(hookResult)
        }
    }
}
