/*
 * Serves the call that accepts a device authorization. It resolves the account and the client id,
 * then runs the submit request and, only if that succeeds, the commit request, both with identical
 * parameters.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.CredentialsNotSpecifiedException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.backend.requests.DeviceAuthorizationCommitRequest
import com.yandex.passport.internal.network.backend.requests.DeviceAuthorizationSubmitRequest
import com.yandex.passport.internal.properties.Properties

/**
 * Confirms, for the account with the given uid, the sign-in of another device that shows the
 * given user code: the code is submitted, then committed, with the host app's client id and the
 * UI language.
 */
internal class AcceptDeviceAuthorizationPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val properties: Properties,
    private val contextUtils: LocaleAwareContext,
    private val submitRequest: DeviceAuthorizationSubmitRequest,
    private val commitRequest: DeviceAuthorizationCommitRequest,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Unit> = runBlockingCatchingFlat {
        // The method must be an AcceptDeviceAuthorizationMethod; any other type fails this cast.
        method as PassportMethod.AcceptDeviceAuthorizationMethod
        val uid = method.uidArgument.value
        // The environment comes from the uid, so both requests go to the backend of the account's
        // own environment.
        val environment = uid.getEnvironment2()
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        // Without client credentials for that environment, the call stops here with
        // CredentialsNotSpecifiedException.
        val clientId = properties.getClientCredentials(environment)?.clientId
            ?: throw CredentialsNotSpecifiedException(environment)
        val masterToken = account.masterToken.requireValue()
        val userCode = method.userCodeArgument.value
        val language = contextUtils.getUiLanguage()
        submitRequest.execute(
            DeviceAuthorizationSubmitRequest.Params(environment, masterToken, userCode, clientId, language)
        ).mapCatching {
            // mapCatching runs only after a successful submit, so a failed submit skips the
            // commit. getOrThrow turns a failed commit into a failure of the whole Result.
            commitRequest.execute(
                DeviceAuthorizationCommitRequest.Params(environment, masterToken, userCode, clientId, language)
            ).getOrThrow()
            // On success the answer carries no value.
            Unit
        }
    }
}
