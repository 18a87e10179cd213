package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase

/**
 * Uploads the picture at the given uri as the avatar of the account with the given uid.
 */
internal class UpdateAvatarPerformer(
    private val updateAvatarUseCase: UpdateAvatarUseCase,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Unit> = runBlockingCatchingFlat {
        method as PassportMethod.UpdateAvatarMethod
        updateAvatarUseCase(UpdateAvatarUseCase.Params(method.uidArgument.value, method.uriArgument.value))
    }
}
