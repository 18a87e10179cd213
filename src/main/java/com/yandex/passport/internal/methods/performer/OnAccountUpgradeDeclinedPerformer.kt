/*
 * Postpones the upgrade of the account with the method's uid when the user declines it, running
 * the use case inside a blocking catching call.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.upgrader.PostponeUpgradeUseCase
import results.ResultValues

internal class OnAccountUpgradeDeclinedPerformer(
    private val accountUpgradeRefuseUseCase: PostponeUpgradeUseCase
) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        val onAccountUpgradeDeclinedMethod = method as PassportMethod.OnAccountUpgradeDeclinedMethod
        return runBlockingCatchingFlat {
            accountUpgradeRefuseUseCase.execute(onAccountUpgradeDeclinedMethod.uidArgument.value)
            // The use case's return value is not used. Success carries a Unit value wrapped by
            // ResultValues, and an exception from the use case becomes the failure.
            Result.success(ResultValues.fromUnit(Unit))
        }
    }
}
