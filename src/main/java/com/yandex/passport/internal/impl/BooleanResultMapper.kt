/*
 * Maps one ConfirmResult to a Result and emits it on a shared flow when invoked: Accepted and
 * Declined succeed with true and false, while Failure and Aborted fail.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.ConfirmResult
import com.yandex.passport.api.exception.ActionForbiddenException
import kotlinx.coroutines.flow.MutableSharedFlow

internal class BooleanResultMapper(
    private val flow: MutableSharedFlow<Result<Any?>>,
    private val value: ConfirmResult
) {
    suspend operator fun invoke() {
        flow.emit(
            when (value) {
                ConfirmResult.Accepted -> Result.success(true)
                ConfirmResult.Declined -> Result.success(false)
                is ConfirmResult.Failure -> Result.failure(value.exception)
                // Aborted carries no exception, so a new ActionForbiddenException is created for
                // it.
                ConfirmResult.Aborted -> Result.failure(ActionForbiddenException())
            }
        )
    }
}
