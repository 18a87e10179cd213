/*
 * Resolves the parent account among the bootstrapped accounts, takes its environment from the
 * parent uid and picks client credentials by the kind of provider. It then sends the child code
 * request with the parent's master token and the child uid, and returns that request's Result.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.GetChildCodeByUidParentRequest
import com.yandex.passport.internal.properties.Properties
import usecase.AbstractUseCase

/**
 * An authorization code for a child account, issued on the master token of its parent account,
 * for the client that [ChildCodeParams.credentialProvider] names.
 */
internal class GetChildCodeByUidParentUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val properties: Properties,
    private val getChildCodeByUidParentRequest: GetChildCodeByUidParentRequest,
) : AbstractUseCase<GetChildCodeByUidParentUseCase.ChildCodeParams, Code>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(params: ChildCodeParams): Result<Code> {
        // A parent missing on the device comes back as a failed Result, not as a throw.
        val parentAccount = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(params.parentUid)
            ?: return Result.failure(AccountNotFoundException(params.parentUid))
        // Only the parent is looked up; the child uid is passed on as given.
        val environment = params.parentUid.getEnvironment2()
        // NoCredentials sends none (null), FromProperties takes those configured for the parent's
        // environment, and Provided uses the ones it carries.
        val clientCredentials = when (val provider = params.credentialProvider) {
            CredentialProvider.NoCredentials -> null
            CredentialProvider.FromProperties -> properties.getClientCredentials(environment)
            is CredentialProvider.Provided -> provider.credentials
        }
        // The request's own Result is returned unchanged, so its failures reach the caller as they
        // are.
        return getChildCodeByUidParentRequest.execute(
            GetChildCodeByUidParentRequest.Params(parentAccount.masterToken, environment, clientCredentials, params.childUid)
        )
    }

    data class ChildCodeParams(
        val childUid: Uid,
        val parentUid: Uid,
        val credentialProvider: CredentialProvider,
    )

    /** [run] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: ChildCodeParams) = run(params)
}
