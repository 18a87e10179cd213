/*
 * Fetches a code for a child account on behalf of its parent. The child uid, parent uid and
 * credential provider are all read from the one method object and passed together in a
 * ChildCodeParams to the use case. The use case's result is flattened into the returned Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase
import app.util.PerformerErrorMapper

internal class GetChildCodeByUidParentPerformer(
    private val getChildCodeByUidParentUseCase: GetChildCodeByUidParentUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : MethodPerformer {
    override fun perform(method: PassportMethod): Result<Any?> {
        // The cast throws a ClassCastException outside the Result if any other method type is
        // passed in.
        val childUid = (method as PassportMethod.GetChildCodeByUidParentMethod).childUidArgument.value
        // Both uids come from the same method object.
        val parentUid = method.parentUidArgument.value
        val credentialProvider = method.credentialProviderArgument.value
        return runBlockingCatchingFlat {
            getChildCodeByUidParentUseCase.execute(
                GetChildCodeByUidParentUseCase.ChildCodeParams(
                    childUid,
                    parentUid,
                    credentialProvider,
                )
            )
        }.recoverCatching {
            // Every failure from the block is replaced by what performerErrorMapper returns. The
            // fallback is a PassportErrorException carrying the failure's localized message, or an
            // empty message when it has none.
            throw performerErrorMapper.map(
                it,
                fallbackException = PassportErrorException(it.localizedMessage.orEmpty())
            )
        }
    }
}
