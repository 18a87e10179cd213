/*
 * Checks the linkage between a parent and a child account. Both accounts are looked up among the
 * bootstrapped accounts by uid, and their master tokens plus the client id for the parent's
 * environment go into CheckLinkageRequest. The response is then converted with toLinkageState. Any
 * failure, including a missing account, becomes a failed Result that is swapped for
 * PerformerErrorMapper's exception.
 */
package com.yandex.passport.internal.methods.performer

import app.util.PerformerErrorMapper
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest

internal class GetLinkageStatePerformer(
    private val checkLinkageRequest: CheckLinkageRequest,
    private val performerErrorMapper: PerformerErrorMapper,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val masterCredentialsProvider: MasterCredentialsProvider,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        method as PassportMethod.GetLinkageStateMethod
        return runBlockingCatchingFlat {
            checkLinkage(method.parentUidArgument.value, method.childUidArgument.value)
        }.recoverCatching {
            throw performerErrorMapper.mapException(it, fallbackException = PassportErrorException(it.message.toString()))
        }
    }

    private suspend fun checkLinkage(parentUid: Uid, childUid: Uid): Result<Any?> {
        val bootstrappedAccounts = accountsRetriever.getBootstrappedAccounts()
        val parentAccount = bootstrappedAccounts.getModernAccountByUid(parentUid) ?: throw AccountNotFoundException(parentUid)
        val childAccount = bootstrappedAccounts.getModernAccountByUid(childUid) ?: throw AccountNotFoundException(childUid)

        val parentToken = parentAccount.masterToken.requireValue()
        val childToken = childAccount.masterToken.requireValue()
        // Environment and client id come from the parent's uid only; the child's environment is
        // never consulted.
        val environment = parentAccount.uid.getEnvironment2()
        val clientId = masterCredentialsProvider.get(environment).clientId

        // map converts only a successful response; a request failure passes on unchanged.
        return checkLinkageRequest(
            CheckLinkageRequest.CheckLinkageRequestParams(
                environment,
                parentToken,
                childToken,
                clientId
            )
        ).map { it.toLinkageState() }
    }
}
