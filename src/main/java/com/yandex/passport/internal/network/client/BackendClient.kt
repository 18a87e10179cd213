package com.yandex.passport.internal.network.client

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.analytics.BackendReporter
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.network.requester.BundleMobileStartRequest
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import com.yandex.passport.internal.ui.social.gimap.GimapTrack
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Sends the requests of one environment's backend: [backendRequester] builds them, [execute] runs
 * them on [okHttpClient] and hands the response to a parser.
 */
internal class BackendClient(
    val okHttpClient: OkHttpClient,
    val backendRequester: BackendRequester,
    val masterCredentials: MasterCredentials,
    val responseParser: BackendParser,
    val backendReporter: BackendReporter,
    val analyticsHelper: AnalyticsHelper,
    val contextUtils: LocaleAwareContext,
    val commonConfig: CommonConfig
) {
    /** Runs [request] and returns what [parser] reads from its response; the response is closed after. */
    fun <T> execute(request: Request, parser: (Response) -> T): T =
        okHttpClient.newCall(request).execute().use { response -> parser(response) }

    /** Opens a new backend track for this application and returns its id. */
    fun createTrack(): String = execute(
        backendRequester.post("/1/track/") {
            addField("client_id", masterCredentials.clientId)
            addField("client_secret", masterCredentials.clientSecret)
        },
        TrackCreationParser.parser
    )

    /**
     * Asks the backend to send a code to [phoneNumber] for binding it to the account of
     * [masterToken]; [isSecure] binds it as the account's secure number.
     */
    fun startBindPhone(
        trackId: String,
        masterToken: MasterToken,
        phoneNumber: String,
        language: String,
        country: String?,
        isSecure: Boolean
    ): PhoneConfirmationResult.BindPhoneConfirmationResult = execute(
        backendRequester.post("/1/bundle/phone/bind/submit/") {
            authorize(masterToken)
            addField("track_id", trackId)
            addField("number", phoneNumber)
            addField("display_language", language)
            addField("country", country)
            addField("is_secure", isSecure.toString())
        },
        BindPhoneSubmitParser.parser
    )

    /** Confirms the binding started on [trackId] with the [code] the user received. */
    fun commitBindPhone(masterToken: MasterToken, trackId: String, code: String): Boolean = execute(
        backendRequester.post("/1/bundle/phone/bind/commit/") {
            authorize(masterToken)
            addField("track_id", trackId)
            addField("code", code)
        },
        BooleanStatusParser()
    )

    fun completeSocial(
        masterToken: MasterToken,
        trackId: String?,
        language: String,
        password: String,
        firstName: String,
        lastName: String
    ) = complete("social", masterToken, trackId, language, null, password, firstName, lastName)

    fun completeSocialWithLogin(
        masterToken: MasterToken,
        trackId: String?,
        language: String,
        login: String,
        password: String,
        firstName: String,
        lastName: String
    ) = complete("social_with_login", masterToken, trackId, language, login, password, firstName, lastName)

    fun completeLite(
        masterToken: MasterToken,
        trackId: String?,
        language: String,
        login: String,
        password: String,
        firstName: String,
        lastName: String
    ) = complete("lite", masterToken, trackId, language, login, password, firstName, lastName)

    fun completeNeophonish(
        masterToken: MasterToken,
        trackId: String?,
        language: String,
        login: String,
        password: String,
        firstName: String,
        lastName: String
    ) = complete("neophonish", masterToken, trackId, language, login, password, firstName, lastName)

    /** Completes the registration of a social, lite or neophonish account of [masterToken]. */
    private fun complete(
        kind: String,
        masterToken: MasterToken,
        trackId: String?,
        language: String,
        login: String?,
        password: String,
        firstName: String,
        lastName: String
    ) = execute(
        backendRequester.post("/1/bundle/complete/$kind/") {
            authorize(masterToken)
            addField("track_id", trackId)
            addField("display_language", language)
            addField("login", login)
            addField("password", password)
            addField("firstname", firstName)
            addField("lastname", lastName)
        },
        StatusErrorChecker()
    )

    /**
     * Sends the magic link of [trackId] to the track's address; following it returns the user to
     * [retpath]. True once the backend has sent it.
     */
    fun sendMagicLink(trackId: String, retpath: String): Boolean = execute(
        backendRequester.post("/1/bundle/mobile/magic_link/send/") {
            addField("track_id", trackId)
            addField("retpath", retpath)
        },
        BooleanStatusParser()
    )

    /**
     * Finishes the lite sign-in or registration on [trackId] with what the user entered (nulls
     * when nothing was asked); returns the master token of the account.
     */
    fun registerLite(
        trackId: String,
        firstName: String?,
        lastName: String?,
        password: String?,
        unsubscribeMailing: String
    ): MasterToken = execute(
        backendRequester.post("/1/bundle/mobile/register/lite/") {
            addField("client_id", masterCredentials.clientId)
            addField("client_secret", masterCredentials.clientSecret)
            addField("track_id", trackId)
            addField("firstname", firstName)
            addField("lastname", lastName)
            addField("password", password)
            addField("unsubscribe_from_maillists", unsubscribeMailing)
        },
        MailishMasterTokenParser.parser
    )

    /**
     * Registers a portal account on [trackId] (whose phone is confirmed) with the chosen login and
     * password; returns the master token of the new account.
     */
    fun registerPortalAccount(
        trackId: String,
        login: String,
        password: String,
        firstName: String?,
        lastName: String?,
        language: String?,
        unsubscribeMailing: String
    ): MasterToken = execute(
        backendRequester.post("/1/bundle/mobile/register/") {
            addField("client_id", masterCredentials.clientId)
            addField("client_secret", masterCredentials.clientSecret)
            addField("track_id", trackId)
            addField("login", login)
            addField("password", password)
            addField("firstname", firstName)
            addField("lastname", lastName)
            addField("language", language)
            addField("unsubscribe_from_maillists", unsubscribeMailing)
        },
        MailishMasterTokenParser.parser
    )

    /**
     * Signs in to the existing account [uid] that the backend suggested for the phone confirmed on
     * [trackId]; returns its master token.
     */
    fun authorizeSuggestedAccount(
        trackId: String?,
        firstName: String,
        lastName: String,
        uid: String
    ): MasterToken = execute(
        backendRequester.post("/1/bundle/mobile/auth/suggested_account/") {
            addField("client_id", masterCredentials.clientId)
            addField("client_secret", masterCredentials.clientSecret)
            addField("track_id", trackId)
            addField("firstname", firstName)
            addField("lastname", lastName)
            addField("uid", uid)
        },
        MailishMasterTokenParser.parser
    )

    /**
     * Signs in with [socialToken], the token of the provider [provider] that its SDK gave the app
     * [applicationId]; [extraData] goes with it. Returns the master token of the account.
     */
    fun authorizeBySocialToken(
        socialToken: String,
        applicationId: String,
        provider: String,
        extraData: Map<String, String>
    ): MasterToken = execute(
        backendRequester.post("/1/bundle/mobile/auth/social_token/") {
            addField("client_id", masterCredentials.clientId)
            addField("client_secret", masterCredentials.clientSecret)
            addField("provider", provider)
            addField("application", applicationId)
            addField("provider_token", socialToken)
            addFields(extraData)
        },
        MailishMasterTokenParser.parser
    )

    /** The code of the mail service that hosts the mailbox [email] ("other" for any other server). */
    fun getMailProvider(email: String): String = execute(
        backendRequester.post("/1/bundle/mailish/provider/") { addField("email", email) }
    ) { BackendParser.parse(it, "provider") }

    /**
     * Signs in the mailbox of [track] with its IMAP and SMTP settings (the ones that are set);
     * returns the master token of its mail account.
     */
    fun authorizeByMailPassword(track: GimapTrack): MasterToken = execute(
        backendRequester.post("/1/bundle/mobile/auth/mailish/password/") {
            addField("client_id", masterCredentials.clientId)
            addField("client_secret", masterCredentials.clientSecret)
            addField("email", track.email)
            for ((prefix, settings) in listOf("imap" to track.imapSettings, "smtp" to track.smtpSettings)) {
                addField("${prefix}_host", settings.host)
                addField("${prefix}_port", settings.port)
                addField("${prefix}_ssl", settings.ssl?.toString())
                addField("${prefix}_login", settings.login)
                addField("${prefix}_password", settings.password)
            }
        },
        MailishMasterTokenParser.parser
    )

    /**
     * Asks which existing accounts the backend suggests for the phone confirmed on [trackId] of a
     * registration, given the name the user entered.
     */
    fun getSuggestResult(trackId: String?, firstName: String, phoneNumber: String): AccountSuggestResult = execute(
        backendRequester.post("/1/bundle/account/suggest/by_phone/") {
            addField("track_id", trackId)
            addField("firstname", firstName)
            addField("phone_number", phoneNumber)
        },
        AccountSuggestParser.parser
    )

    /**
     * Starts the sign-in of [login] for the application of [clientCredentials]: the backend opens a
     * track and tells by which methods the login signs in. An answer with errors comes back as an
     * unsuccessful answer with its error messages, not as an exception. The screen's language is
     * [display_language], else [suggested_language]; [firstStep] and [phone_number] go along when
     * given.
     */
    fun startAuthorization(
        login: String,
        are_other_accounts_visible: Boolean,
        force_register: Boolean,
        clientCredentials: ClientCredentials,
        suggested_language: String,
        display_language: String?,
        firstStep: String?,
        phone_number: String?,
    ): StartAuthorizationUseCase.StartAnswer {
        val extraParams = listOfNotNull(
            "are_other_accounts_visible" to are_other_accounts_visible.toString(),
            firstStep?.let { "first_step" to it },
            phone_number?.let { "phone_number" to it },
        ).toMap()
        val body = BundleMobileStartRequest(
            login = login,
            forceRegister = force_register,
            isPhoneNumber = phone_number != null,
            xTokenClientId = masterCredentials.clientId,
            xTokenClientSecret = masterCredentials.clientSecret,
            clientId = clientCredentials.clientId,
            clientSecret = clientCredentials.clientSecret,
            displayLanguage = display_language ?: suggested_language,
            oldTrackId = null,
            extraParams = extraParams,
        )
        val request = FormRequestBuilder(backendRequester.baseUrl).apply { body(this) }.build()
        return execute(request) { response -> StartAuthorizationUseCase.StartAnswer.from(BackendParser.parseJson(response)) }
    }

    /**
     * Signs the account of [masterToken] in on [trackId], the track that another device opened to
     * be signed in (its QR code); true when the backend answered ok.
     */
    fun acceptAuthInTrack(masterToken: MasterToken, trackId: String): Boolean = execute(
        backendRequester.post("/1/bundle/auth/x_token/prepare/") {
            addHeader("Ya-Consumer-Authorization", "OAuth ${masterToken.getValueOrDash()}")
            addField("track_id", trackId)
        },
        BooleanStatusParser()
    )

    /**
     * Revokes [masterToken] on the backend, so neither it nor the client tokens issued for it work
     * any more; true when the backend answered ok.
     */
    fun revokeMasterToken(masterToken: MasterToken): Boolean = execute(
        backendRequester.post("/1/revoke_token") {
            addField("client_id", masterCredentials.clientId)
            addField("client_secret", masterCredentials.clientSecret)
            addField("access_token", masterToken.requireValue())
        },
        BooleanStatusParser()
    )

    /**
     * What the service tells of the account of a turbo app's [oauthToken] (its account info), as
     * JSON; a token the service refuses is a [PassportException].
     */
    fun getTurboAppUserInfo(oauthToken: String): String = execute(
        backendRequester.get("/1/bundle/account/info/") { addHeader("Authorization", "OAuth $oauthToken") }
    ) { response ->
        val body = BackendParser.readBody(response)
        val error = BackendParser.getError(JSONObject(body))
        if (error == "oauth_token.invalid") throw PassportException(error)
        BackendParser.checkOk(JSONObject(body))
        body
    }

    /**
     * What the service tells a turbo app of the account of [masterToken] without naming it (no uid
     * or login), as JSON, for the host app [appId] with the signing [fingerprint]; a token that the
     * service refuses is a [PassportException].
     */
    fun getAnonymizedUserInfo(masterToken: MasterToken, appId: String?, fingerprint: String?): String = execute(
        backendRequester.post("/1/bundle/account/anonymized_info/") {
            authorize(masterToken)
            addField("app_id", appId)
            addField("fingerprint", fingerprint)
        }
    ) { response ->
        val body = BackendParser.readBody(response)
        BackendParser.getError(JSONObject(body))?.let { throw PassportException(it) }
        body
    }

    /**
     * Trades [masterToken] for a client token of [clientCredentials]' OAuth client; a master token
     * that the service refuses (`invalid_grant`) is an [InvalidTokenException].
     */
    fun getClientToken(
        masterToken: MasterToken,
        clientCredentials: ClientCredentials,
        packageName: String?,
        applicationVersion: String?
    ): ClientToken = execute(
        backendRequester.post("/1/token") {
            addField("grant_type", "x-token")
            addField("access_token", masterToken.requireValue())
            addField("client_id", clientCredentials.clientId)
            addField("client_secret", clientCredentials.clientSecret)
            addField("package_name", packageName)
            addField("app_version", applicationVersion)
        }
    ) { response ->
        val root = BackendParser.parseJson(response)
        when (val error = BackendParser.getError(root)) {
            null -> ClientToken(root.getString("access_token"), clientCredentials.clientId)
            "invalid_grant" -> throw InvalidTokenException()
            else -> BackendParser.throwApiErrorCode(error)
        }
    }

    private fun BaseRequestBuilder.authorize(masterToken: MasterToken) {
        addHeader("Authorization", "OAuth ${masterToken.requireValue()}")
    }
}
