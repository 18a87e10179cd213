package com.yandex.passport.internal.helper

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.network.response.AccountAuthResult
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import com.yandex.passport.api.LoginAction
import java.util.EnumSet
import kotlinx.coroutines.runBlocking

/**
 * Signs the login screens' tracks in: sends the password or phonish registration to the backend and
 * saves the account it returns through [loginController].
 */
internal class DomikLoginHelper(
    val clientChooser: ClientChooser,
    val properties: Properties,
    val loginController: LoginController,
    private val authorizeByPasswordRequest: AuthorizeByPasswordRequest,
    private val registerPhonishUseCase: RegisterPhonishUseCase
) {

    /** Signs [authTrack] in with the password it holds; [captchaAnswer] goes along when a captcha was asked. */
    suspend fun authorize(authTrack: AuthTrack, captchaAnswer: String?): Result<DomikResult> =
        authorizeByPassword(
            authTrack.environment,
            checkNotNull(authTrack.trackId) { "track_id.invalid" },
            checkNotNull(authTrack.password) { "password.empty" },
            null,
            captchaAnswer,
            AnalyticsFromValue.DEFAULT
        )

    /** Signs [authTrack] in with [password], the one the user has just typed. */
    @JvmName("authorizeByPassword")
    suspend fun authorizeByPassword(authTrack: AuthTrack, password: String): Result<DomikResult> =
        authorizeByPassword(
            authTrack.environment,
            checkNotNull(authTrack.trackId) { "track_id.invalid" },
            password,
            null,
            null,
            AnalyticsFromValue.DEFAULT
        )

    @JvmName("authorizeByPassword")
    suspend fun authorizeByPassword(
        environment: Environment,
        trackId: String,
        password: String,
        avatarUrl: String?,
        captchaAnswer: String?,
        analyticsFromValue: AnalyticsFromValue
    ): Result<DomikResult> {
        val clientId = getClientCredentials(properties, environment).clientId
        val params = AuthorizeByPasswordRequest.Params(
            environment = environment,
            trackId = trackId,
            password = password,
            avatarUrl = avatarUrl,
            captchaAnswer = captchaAnswer,
            clientId = clientId,
            passwordSource = PASSWORD_SOURCE_TYPED,
        )
        return authorizeByPasswordRequest(params).mapCatching { authResult ->
            toDomikResult(environment, authResult, analyticsFromValue, LoginAction.PASSWORD)
        }
    }

    /** Registers the phonish account of [regTrack] (runs on the caller's thread) and signs it in. */
    fun phonishLogin(regTrack: RegTrack): DomikResult {
        val environment = regTrack.environment
        val params = RegisterPhonishUseCase.Params(
            environment = environment,
            trackId = checkNotNull(regTrack.trackId) { "track_id.invalid" },
            clientId = getClientCredentials(properties, environment).clientId
        )
        val authResult = runBlocking { registerPhonishUseCase(params) }.getOrThrow()
        return toDomikResult(environment, authResult, AnalyticsFromValue.DEFAULT, LoginAction.REGISTRATION)
    }

    /**
     * Finishes the lite sign-in or registration of the track with what the user entered (runs on
     * the caller's thread) and signs the account in.
     */
    fun loginLite(
        environment: Environment,
        trackId: String,
        firstName: String?,
        lastName: String?,
        password: String?,
        unsubscribeMailing: UnsubscribeMailingStatus
    ): DomikResult {
        val masterToken = clientChooser.getBackendClient(environment)
            .registerLite(trackId, firstName, lastName, password, unsubscribeMailing.mailingLists)
        return signInRegistered(masterToken, environment)
    }

    /**
     * Registers the portal account of [regTrack] with its login and password (runs on the
     * caller's thread) and signs it in.
     */
    fun registerPortalAccount(regTrack: RegTrack): DomikResultImpl {
        val environment = regTrack.environment
        val masterToken = clientChooser.getBackendClient(environment).registerPortalAccount(
            checkNotNull(regTrack.trackId) { "track_id.invalid" },
            checkNotNull(regTrack.login) { "login.empty" },
            checkNotNull(regTrack.password) { "password.empty" },
            regTrack.firstName,
            regTrack.lastName,
            regTrack.language,
            regTrack.unsubscribeMailing.mailingLists
        )
        return signInRegistered(masterToken, environment)
    }

    /** Signs in the account that a registration returned [masterToken] for. */
    private fun signInRegistered(masterToken: MasterToken, environment: Environment): DomikResultImpl {
        val masterAccount = loginController.createAccount(null, masterToken, environment, AnalyticsFromValue.DEFAULT)
        return DomikResultImpl(
            masterAccount,
            null,
            LoginAction.REGISTRATION,
            null,
            null,
            EnumSet.noneOf(FinishRegistrationActivities::class.java)
        )
    }

    /**
     * Signs in to the existing account [selectedUid] that the backend suggested during
     * registration, by the phone confirmed on the track (runs on the caller's thread).
     */
    fun loginSuggestedAccount(
        environment: Environment,
        trackId: String?,
        firstName: String,
        lastName: String,
        selectedUid: String,
        analyticsFromValue: AnalyticsFromValue
    ): DomikResult {
        val masterToken = clientChooser.getBackendClient(environment)
            .authorizeSuggestedAccount(trackId, firstName, lastName, selectedUid)
        val masterAccount = loginController.createAccount(null, masterToken, environment, analyticsFromValue)
        return DomikResultImpl(
            masterAccount,
            null,
            LoginAction.SMS,
            null,
            null,
            EnumSet.noneOf(FinishRegistrationActivities::class.java)
        )
    }

    /**
     * Saves the account of a sign-in answer the caller already has (e.g. a one-time password
     * sign-in, on the caller's thread) and signs it in; [avatarUrl] is the picture the sign-in
     * screen showed, if any.
     */
    fun authorize(
        environment: Environment,
        authResult: AccountAuthResult,
        avatarUrl: String?,
        analyticsFromValue: AnalyticsFromValue
    ): DomikResult = toDomikResult(environment, authResult, analyticsFromValue, LoginAction.PASSWORD)

    private fun toDomikResult(
        environment: Environment,
        authResult: AccountAuthResult,
        analyticsFromValue: AnalyticsFromValue,
        loginAction: LoginAction
    ): DomikResult {
        val masterAccount = loginController.saveAccount(environment, authResult, analyticsFromValue)
        return DomikResultImpl(
            masterAccount,
            authResult.clientToken,
            loginAction,
            null,
            null,
            EnumSet.noneOf(FinishRegistrationActivities::class.java)
        )
    }

    companion object {
        private const val PASSWORD_SOURCE_TYPED = "typed"

        /** The client credentials configured for [environment]; fails when the host app set none. */
        @JvmStatic
        fun getClientCredentials(properties: Properties, environment: Environment): ClientCredentials =
            properties.getClientCredentials(environment)
                ?: throw IllegalStateException("No client credentials for $environment")
    }
}
