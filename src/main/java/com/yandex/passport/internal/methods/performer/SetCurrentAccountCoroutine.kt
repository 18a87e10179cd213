/*
 * Sets the uid as the current account, then runs performer.useCase for the same uid only if that
 * step succeeded. A useCase failure is caught into the returned Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod

internal suspend fun setCurrentAccountCoroutine(
    performer: SetCurrentAccountPerformer,
    method: PassportMethod.SetCurrentAccountMethod
): Result<Any?> {
    return performer.setCurrentAccount(method.uidArgument.value).mapCatching {
        performer.useCase(method.uidArgument.value).getOrThrow()
    }
}
