package com.yandex.passport.internal.account

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.network.response.AccountAuthResult
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import kotlinx.coroutines.runBlocking
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase
import org.json.JSONObject

/**
 * Turns a finished sign-in into a stored account: either from the account data the backend sent
 * with the token, or by fetching that data for a bare master token. The analytics source is
 * reported with the saved account.
 */
internal class LoginController(
    private val accountsSaver: AccountsSaver,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val clientChooser: ClientChooser,
    /** The client credentials of each environment that the application signs in with. */
    val clientCredentialsProvider: Properties,
    val fetchSuggestedLanguageUseCase: FetchSuggestedLanguageUseCase,
    val authorizeByPasswordUseCase: AuthorizeByPasswordUseCase,
) {

    /** The backend client of [environment]. */
    fun backendClient(environment: Environment): BackendClient = clientChooser.getBackendClient(environment)

    /** Fetches the account of a master token without saving it. */
    val fetchMasterAccountUseCase: FetchMasterAccountUseCase get() = fetchAndSaveMasterAccountUseCase.fetchMasterAccountUseCase

    /** Saves the account described by [authResult] in [environment] and returns it as stored. */
    fun saveAccount(
        environment: Environment,
        authResult: AccountAuthResult,
        analyticsFromValue: AnalyticsFromValue
    ): MasterAccount {
        val account = ModernAccount.create(environment, authResult.masterToken, authResult.userInfo, Stash(mapOf()), null)
        return accountsSaver.save(account, AnalyticsEvents.LocalEvent(analyticsFromValue.fromValue), false)
    }

    /**
     * Fetches the account of [masterToken] and saves it; blocks the calling thread. [socialCode]
     * is kept with a mailish account.
     */
    fun createAccount(
        socialCode: String?,
        masterToken: MasterToken,
        environment: Environment,
        analyticsFromValue: AnalyticsFromValue
    ): MasterAccount = runBlocking {
        fetchAndSaveMasterAccountUseCase.execute(
            FetchMasterAccountUseCase.Params(
                environment = environment,
                masterToken = masterToken,
                socialCode = socialCode,
                analyticsFromValue = analyticsFromValue
            )
        )
    }.getOrThrow()

    /**
     * Signs in with a login and password: the backend opens a track for the login, and the
     * password is checked on it (see [authorizeByCredentialsContinuation]); the account is saved.
     */
    suspend fun authorizeByUserCredentials(
        credentials: UserCredentials,
        analyticsFromValue: AnalyticsFromValue
    ): Result<MasterAccount> = runCatching {
        @Suppress("UNCHECKED_CAST")
        (authorizeByCredentialsContinuation(credentials, analyticsFromValue) as Result<MasterAccount>).getOrThrow()
    }

    /**
     * Saves the account that [rawJson] (a token answer of the backend) describes: its master token
     * ("x_token", or "access_token") is taken and the account is fetched for it.
     */
    fun authorizeByRawJson(environment: Environment, rawJson: String, analyticsFromValue: AnalyticsFromValue): MasterAccount {
        val json = JSONObject(rawJson)
        val token = json.optString("x_token").ifEmpty { json.getString("access_token") }
        return createAccount(null, MasterToken(token), environment, analyticsFromValue)
    }

    /**
     * Signs in with [socialToken], the token that the provider's own SDK gave the app
     * [applicationId]: the backend exchanges it for a master token, and the account is fetched and
     * saved with [socialCode]. Blocks the calling thread.
     */
    fun createMasterAccountRequest(
        environment: Environment,
        socialToken: String,
        applicationId: String,
        socialCode: String,
        extraData: Map<String, String>
    ): MasterAccount {
        val masterToken = clientChooser.getBackendClient(environment)
            .authorizeBySocialToken(socialToken, applicationId, socialCode, extraData)
        return createAccount(socialCode, masterToken, environment, AnalyticsFromValue.NATIVE_SOCIAL)
    }
}
