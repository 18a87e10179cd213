package com.yandex.passport.internal.methods.performer

import android.content.Context
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.backend.requests.UpdateAvatarRequest

/**
 * Uploads the picture at the given uri as the avatar of the account with the given uid.
 */
internal class UpdateAvatarPerformer(
    private val context: Context,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val updateAvatarRequest: UpdateAvatarRequest,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Unit> = runBlockingCatchingFlat {
        method as PassportMethod.UpdateAvatarMethod
        val uid = method.uidArgument.value
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        val uri = method.uriArgument.value
        val avatarBody = checkNotNull(context.contentResolver.openInputStream(uri)) { "can't open $uri" }
            .use { it.readBytes() }
        updateAvatarRequest.execute(
            UpdateAvatarRequest.Params(uid.getEnvironment2(), account.masterToken.requireValue(), avatarBody)
        ).map { }
    }
}
