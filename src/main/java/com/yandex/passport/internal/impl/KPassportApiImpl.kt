/*
 * Each call goes through the same path: it takes the SDK's process component, looks the account up
 * by uid in the bootstrapped accounts when it needs one, and turns the component's answer into the
 * public PassportAccount, token or URL. Account lookups go through findAccount, which throws for
 * an unknown uid; runCatching in the caller turns that into a failed Result. createPassportUiApi
 * wires this object into a PassportUiApiImpl as both its limited and its full API. The FromFrame
 * wrappers only forward to their overrides.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.KPassportApi
import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportUiApi
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.getClientTokenUseCase
import com.yandex.passport.internal.di.component.personProfileHelper
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toFilter
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The login SDK's API in the app's own process: every call runs off the main thread against the
 * SDK's process component and returns its failure in the Result.
 */
internal class KPassportApiImpl(
    private val context: Context,
) : KPassportApi, LimitedPassportApi {

    /**
     * A getter, not a stored field: each access asks PassportDi again, so this object keeps no
     * component of its own.
     */
    private val component: PassportProcessGlobalComponent
        get() = PassportDi.getPassportProcessGlobalComponent()

    override suspend fun getCurrentAccount(): Result<PassportAccount?> = withContext(Dispatchers.IO) {
        // The Result holds null when no account is current; getPassportAccount runs only on a
        // non-null account.
        runCatching { component.currentAccountManager.getCurrentAccount()?.getPassportAccount() }
    }

    @JvmName("getAccount")
    suspend fun getAccount(uid: AccountUid): Result<PassportAccount> = withContext(Dispatchers.IO) {
        runCatching { findAccount(uid).getPassportAccount() }
    }

    override suspend fun getToken(uid: AccountUid): Result<ClientToken> = withContext(Dispatchers.IO) {
        // An unknown uid fails here, before any token is requested. mapCatching also turns a
        // failure from getClientTokenUseCase, rethrown by getOrThrow, into a failure of this same
        // Result.
        runCatching { findAccount(uid) }.mapCatching { account ->
            component.getClientTokenUseCase(GetClientTokenUseCase.Params(account, null)).getOrThrow()
        }
    }

    override suspend fun dropToken(token: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { component.clientTokenDroppingInteractor.drop(token) }
    }

    override suspend fun getAuthorizationUrl(
        properties: AuthorizationUrlProperties.Builder.() -> Unit
    ): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            // The caller's lambda configures a fresh Builder; an exception from it or from build()
            // ends up in the Result.
            val built = AuthorizationUrlProperties.Builder().apply(properties).build()
            component.personProfileHelper.resolveAuthorizationUri(built).toString()
        }
    }

    override suspend fun loadAccounts(filter: PageInsertAdapter): Result<List<PassportAccount>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val accountFilter = filter.toFilter()
                // Rows that give no modern account are dropped before the filter runs. If no row
                // passes, the Result holds an empty list rather than a failure.
                component.accountsRetriever.getBootstrappedAccounts().accountRows
                    .mapNotNull { it.toModernAccount() }
                    .filter { accountFilter.accept(it) }
                    .map { it.getPassportAccount() }
            }
        }

    /** Makes the account that autologin picked the current one and hands it back. */
    suspend fun performAutologin(uid: Uid): Result<PassportAccount> = withContext(Dispatchers.IO) {
        runCatching {
            val account = findAccount(uid)
            // The lookup runs first, so an unknown uid fails before the current account is
            // changed.
            component.currentAccountManager.setCurrentAccount(account.uid)
            account.getPassportAccount()
        }
    }

    override fun createPassportUiApi(activity: AppCompatActivity, scope: LifecycleCoroutineScope): PassportUiApi {
        // The UI API and all its contracts share this one factory, so they report to the same
        // resultCallback.
        val intentFactory = PassportIntentFactory(context)
        return PassportUiApiImpl(
            contracts = AccountContractFactory(intentFactory),
            intentFactory = intentFactory,
            resultCaller = activity,
            emitScope = scope,
            limitedApi = this,
            passportApi = this,
            context = context,
        )
    }

    /**
     * Throws AccountNotFoundException when no bootstrapped account has this uid, so it is called
     * only inside runCatching.
     */
    private fun findAccount(uid: AccountUid) =
        component.accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(Uid.fromPassportUid(uid))
            ?: throw AccountNotFoundException(Uid.fromPassportUid(uid))

    // The overrides under the names that their Java resume frames call (the overrides' JVM names
    // are mangled, as they return Result).
    @JvmName("getToken")
    suspend fun getTokenFromFrame(uid: AccountUid) = getToken(uid)

    @JvmName("getAuthorizationUrl")
    suspend fun getAuthorizationUrlFromFrame(properties: AuthorizationUrlProperties.Builder.() -> Unit) =
        getAuthorizationUrl(properties)
}
