/*
 * Looks up a client token for a master account and a set of client credentials by trying sources
 * one after another until one succeeds. execute fills in missing credentials from properties and
 * then calls obtainClientToken. In obtainClientToken, each recoverCatching step runs only when the
 * previous one threw. A token found in the legacy account-manager database is copied into
 * clientTokenDao and deleted from the legacy table. A token fetched over the network is saved
 * through databaseHelper, reported, and followed by push scheduling, while an
 * InvalidTokenException from that request invalidates the account's master token.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.CredentialsNotSpecifiedException
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.dao.ClientTokenDao
import com.yandex.passport.internal.database.AccountManagerDatabaseHelper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.report.reporters.PlaceParam
import com.yandex.passport.legacy.LegacyLogger
import usecase.AbstractUseCase

internal class GetClientTokenUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val properties: Properties,
    private val clientTokenDao: ClientTokenDao,
    private val legacyDatabaseHelper: AccountManagerDatabaseHelper,
    private val accountsUpdater: AccountsUpdater,
    private val eventReporter: EventReporter,
    private val getClientTokenByMasterTokenRequest: GetClientTokenByMasterTokenRequest,
    private val databaseHelper: DatabaseHelper,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler,
    private val tokenActionReporter: AuthReporter,
) : AbstractUseCase<GetClientTokenUseCase.Params, ClientToken>(coroutineDispatchers.ioDispatcher) {

    override suspend fun execute(params: Params): Result<ClientToken> {
        val environment = params.masterAccount.uid.getEnvironment2()
        // Credentials passed by the caller take priority; otherwise properties supply credentials
        // for the account's environment. If neither exists, CredentialsNotSpecifiedException is
        // thrown here, before any lookup starts.
        val credentials = params.clientCredentials
            ?: properties.getClientCredentials(environment)
            ?: throw CredentialsNotSpecifiedException(environment)
        return obtainClientToken(params.masterAccount, credentials, properties)
    }

    // Cached token first, then the legacy database, then the network.
    @JvmName("obtainClientToken")
    suspend fun obtainClientToken(
        masterAccount: MasterAccount,
        credentials: ClientCredentials,
        properties: Properties,
    ): Result<ClientToken> {
        return runCatching {
            // A DAO miss (null) is turned into PassportException so that recoverCatching moves on
            // to the legacy database; an exception thrown by the DAO itself falls through the same
            // way.
            clientTokenDao.getClientToken(
                masterAccount.uid,
                credentials.clientId
            ) ?: throw PassportException()
        }.recoverCatching {
            getLocalClientToken(masterAccount, credentials)
        }.recoverCatching {
            requestClientToken(masterAccount, credentials, properties)
                .getOrThrow()
        }
    }

    @Throws(PassportException::class)
    private fun getLocalClientToken(
        masterAccount: MasterAccount,
        credentials: ClientCredentials,
    ): ClientToken {
        val login = masterAccount.androidAccount.name
        val clientId = credentials.clientId
        LegacyLogger.log("getClientToken: accountName=$login decryptedClientId=$clientId")
        var token: ClientToken? = null

        // If the legacy database file is absent, no query runs, token stays null, and the method
        // ends in PassportException.
        if (legacyDatabaseHelper.isDatabaseFilePresent()) {
            legacyDatabaseHelper.readableDatabase.query(
                "token",
                AccountManagerDatabaseHelper.TOKEN_COLUMNS,
                "login = ? AND clientId = ?",
                arrayOf(login, clientId),
                null, null, null
            ).use { cursor ->
                if (cursor.moveToNext()) {
                    // Only the first matching row is used, and its token value is paired with the
                    // requested clientId rather than one read from the row.
                    token = ClientToken(
                        cursor.getString(cursor.getColumnIndexOrThrow("token")),
                        clientId
                    )
                    LegacyLogger.log("getClientToken: got token $token")
                } else {
                    LegacyLogger.log("getClientToken: no token")
                }
            }
        }

        token?.let {
            // The token is saved to the DAO before the legacy row is deleted by token value. The
            // diagnostic event records that the legacy database was read.
            clientTokenDao.saveClientToken(masterAccount.uid, it)
            legacyDatabaseHelper.dropClientTokenByValue(it.value)
            eventReporter.reportEvent(AnalyticsEvents.DiagnosticEvent.legacyDatabaseAccess)
        }

        // Throwing here is how "no legacy token" reaches obtainClientToken, which then falls back
        // to the network.
        return token ?: throw PassportException()
    }

    @JvmName("requestClientToken")
    suspend fun requestClientToken(
        masterAccount: MasterAccount,
        credentials: ClientCredentials,
        properties: Properties
    ): Result<ClientToken> {
        val environment = masterAccount.uid.getEnvironment2()
        val masterToken = masterAccount.masterToken

        // The request combines the account's environment and master token with the client
        // credentials and the host application's package name and version.
        val params = GetClientTokenByMasterTokenRequest.Params(
            environment, masterToken, credentials,
            properties.applicationPackageName, properties.applicationVersion
        )

        return getClientTokenByMasterTokenRequest.execute(params).onSuccess { clientToken ->
            tokenActionReporter.reportUid(masterAccount.uid.value.toString())
            // On success the new token is stored through databaseHelper before push tasks are
            // scheduled.
            databaseHelper.saveClientToken(masterAccount.uid, clientToken)
            // The account is now signed in with this application: its pushes are subscribed.
            pushSubscriptionScheduler.scheduleTasks()
        }.onFailure {
            // A failure with a null message is reported as the text "null", because toString is
            // called on the nullable message.
            tokenActionReporter.reportFailure(it.message.toString(), masterAccount.uid.value.toString())
            // Only a refused master token (InvalidTokenException) is invalidated; other errors, such
            // as server or I/O errors, are reported but leave the account alone.
            if (it is InvalidTokenException) {
                accountsUpdater.invalidateMasterToken(masterAccount, PlaceParam.GET_CLIENT_TOKEN)
            }
        }
    }

    /**
     * A null clientCredentials makes execute look up credentials for the account's environment in
     * properties.
     */
    data class Params(
        val masterAccount: MasterAccount,
        val clientCredentials: ClientCredentials?,
    )

    companion object {
        /** [execute] as the static that its Java resume frame calls (the compiler's own is synthetic). */
        @JvmStatic
        @JvmName("run\$suspendImpl")
        suspend fun runFromFrame(useCase: GetClientTokenUseCase, params: Params) = useCase.execute(params)
    }
}
