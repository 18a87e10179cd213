/*
 * Does nothing and succeeds with Unit for whatever method is passed.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod

internal object NoOpPerformer : MethodPerformer {
    override fun perform(method: PassportMethod): Result<Any> = Result.success(Unit)
}
