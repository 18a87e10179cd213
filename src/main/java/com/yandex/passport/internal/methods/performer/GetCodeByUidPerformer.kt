/*
 * Obtains a code for a stored account, found by uid, by sending that account's master token to the
 * backend. The account is looked up among the bootstrapped accounts before any request is made.
 * Client credentials are chosen by the provider passed in the method. A PassportException from the
 * request invalidates the account's master token before the failure is returned, and a success is
 * repackaged as a Code carrying the environment derived from the uid.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.backend.requests.GetCodeByMasterTokenRequest
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.reporters.PlaceParam

internal class GetCodeByUidPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val accountsUpdater: AccountsUpdater,
    private val getCodeByMasterTokenRequest: GetCodeByMasterTokenRequest,
    private val properties: Properties
) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        val getCodeByUidMethod = method as PassportMethod.GetCodeByUidMethod
        val uid = getCodeByUidMethod.uidArgument.value
        val environment = uid.getEnvironment2()
        val credentialProvider = getCodeByUidMethod.credentialProviderArgument.value
        val accounts = accountsRetriever.getBootstrappedAccounts()
        // A missing modern account is returned as a failed Result rather than thrown, so no
        // request is sent.
        val account = accounts.getModernAccountByUid(uid) ?: return Result.failure<Code>(
            AccountNotFoundException(uid)
        )
        return runBlockingCatchingFlat {
            // NoCredentials sends the request with null credentials, and FromProperties looks up
            // the credentials for the uid's environment.
            val clientCredentials = when (credentialProvider) {
                CredentialProvider.NoCredentials -> null
                CredentialProvider.FromProperties -> properties.getClientCredentials(environment)
                is CredentialProvider.Provided -> credentialProvider.credentials
            }
            getCodeByMasterTokenRequest.execute(
                GetCodeByMasterTokenRequest.Params(
                    environment = environment,
                    masterToken = account.masterToken,
                    clientCredentials = clientCredentials
                )
            )
        }.onFailure {
            // Only a PassportException triggers invalidation, and other failures leave the token
            // untouched. onFailure does not change the Result, so the failure is returned in every
            // case.
            if (it is PassportException) {
                accountsUpdater.invalidateMasterToken(account, PlaceParam.GET_CODE_BY_UID_PERFORMER)
            }
        }.map {
            Code(it.expiresIn, environment, it.code)
        }
    }
}
