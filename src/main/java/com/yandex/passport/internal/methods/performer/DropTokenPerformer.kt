/*
 * Drops a client token taken from a drop-token method and returns the outcome as Result<Unit>.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.methods.PassportMethod

class DropTokenPerformer(
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor
) : MethodPerformer {
    /**
     * The cast runs inside the runBlockingCatching block, whose Result<Unit> is returned to the
     * caller as is.
     */
    override fun perform(method: PassportMethod): Result<Unit> = runBlockingCatching {
        clientTokenDroppingInteractor.drop((method as PassportMethod.DropTokenMethod).token)
    }
}
