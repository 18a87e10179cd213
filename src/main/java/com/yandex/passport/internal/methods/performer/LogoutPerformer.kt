/*
 * Carries out the logout method by handing the method's uid to LogoutUseCase inside a blocking
 * coroutine, with no account lookup or other work of its own.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.LogoutUseCase

/** Logs the account with the given uid out (see [LogoutUseCase]). */
internal class LogoutPerformer(
    private val logoutUseCase: LogoutUseCase,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Unit> = runBlockingCatchingFlat {
        method as PassportMethod.LogoutMethod
        logoutUseCase(method.uidArgument.value)
    }
}
