package com.yandex.passport.internal.usecase

import android.util.Patterns
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.requester.BundleMobileStartRequest
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.Response
import org.json.JSONObject
import usecase.AbstractUseCase
import java.util.Locale

/**
 * Starts the sign-in of a login: the backend opens a track for it and tells whether the login can
 * sign in and by which methods, or whether it can be registered. The track then goes to the
 * callback of the params that continues the flow: password, magic link, SMS code, social sign-in
 * or registration. Failures go to the params' onError. [progressFlow] is true while a start runs.
 */
internal class StartAuthorizationUseCase(
    private val loginController: LoginController,
    private val flagRepository: FlagRepository,
    private val errors: AuthErrorReporter,
    private val suggestedLanguageUseCase: FetchSuggestedLanguageUseCase,
    private val coroutineDispatchers: CoroutineComponent,
) : AbstractUseCase<StartAuthorizationUseCase.Params, Unit>(coroutineDispatchers.ioDispatcher) {

    private val progress = MutableStateFlow(false)

    val progressFlow: StateFlow<Boolean> get() = progress

    override suspend fun run(params: Params): Result<Unit> {
        progress.value = true
        try {
            val login = when (params) {
                is TurboAuthParams -> params.login
                is TurboAuthParams2 -> checkNotNull(params.authTrack.login) { "login.empty" }
            }
            val answer = startAuthorization(params.authTrack, login)
            val track = params.authTrack.withLogin(login).withTrackId(answer.trackId)
                .copy(suggestedAccounts = answer.authMethods)
            // The continuations run on the main thread: they post to the screens and start
            // follow-up work of their own.
            withContext(coroutineDispatchers.mainDispatcher) {
                when (params) {
                    is TurboAuthParams -> route(params, track, answer)
                    is TurboAuthParams2 -> route(params, track, answer)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onErrorEvent(params.authTrack, errors.exceptionToErrorCode(e), params.onError)
        } finally {
            progress.value = false
        }
        return Result.success(Unit)
    }

    /** Sends the start request for [login]; blocks an IO thread while it runs. */
    suspend fun startAuthorization(authTrack: AuthTrack, login: String): StartAnswer {
        val environment = authTrack.environment
        val language = suggestedLanguageUseCase(
            FetchSuggestedLanguageUseCase.Params(environment, authTrack.trackId)
        ).getOrElse { Locale.getDefault().language }
        val clientCredentials = DomikLoginHelper.getClientCredentials(loginController.clientCredentialsProvider, environment)
        return withContext(coroutineDispatchers.ioDispatcher) {
            val client = loginController.backendClient(environment)
            val body = BundleMobileStartRequest(
                login = login,
                forceRegister = false,
                isPhoneNumber = Patterns.PHONE.matcher(login).matches(),
                xTokenClientId = client.masterCredentials.clientId,
                xTokenClientSecret = client.masterCredentials.clientSecret,
                clientId = clientCredentials.clientId,
                clientSecret = clientCredentials.clientSecret,
                displayLanguage = language,
                oldTrackId = authTrack.trackId,
                extraParams = emptyMap(),
            )
            val request = FormRequestBuilder(client.backendRequester.baseUrl).apply { body(this) }.build()
            client.execute(request, ::parseStartAnswer)
        }
    }

    /** The identifier screen's routing. */
    private fun route(params: TurboAuthParams, track: AuthTrack, answer: StartAnswer) {
        val methods = answer.authMethods
        when {
            !answer.canAuthorize && answer.canRegister ->
                // An e-mail that is not registered may become a lite account.
                if (isEmail(track.login)) params.onContinueByOtpFlag(track) else params.onContinueOnNewPasswordPage(track)

            !answer.canAuthorize -> params.onError(track, EventError("fake.account.not_found.login"))
            AuthMethod.PASSWORD in methods -> params.onContinueByPasswordInFuture(track)
            AuthMethod.MAGIC_LINK in methods -> params.onContinueByLite(LiteTrack.from(track))
            AuthMethod.SMS_CODE in methods -> params.onContinueBySmsCode(track)
            methods.any { it.isSocial } -> params.onAutoLogin(track)
            else -> params.onError(track, EventError(NO_AUTH_METHODS))
        }
    }

    /** The turbo sign-in's routing: the login came from the host application. */
    private fun route(params: TurboAuthParams2, track: AuthTrack, answer: StartAnswer) {
        val methods = answer.authMethods
        when {
            !answer.canAuthorize && answer.canRegister ->
                if (isEmail(track.login)) params.onShowLiteRegistration(track) else params.onShowRegistration(track)

            !answer.canAuthorize -> params.onError(track, EventError("fake.account.not_found.login"))
            AuthMethod.PASSWORD in methods -> params.onShowPassword(track)
            AuthMethod.MAGIC_LINK in methods -> params.sendMagicLink(LiteTrack.from(track))
            AuthMethod.SMS_CODE in methods -> params.requestSmsAuth(track)
            methods.any { it.isSocial } -> params.startSocialAuth(track)
            else -> params.onError(track, EventError(NO_AUTH_METHODS))
        }
    }

    suspend fun onErrorEvent(
        authTrack: AuthTrack,
        eventError: EventError,
        onError: (AuthTrack, EventError) -> Unit
    ) = withContext(coroutineDispatchers.mainDispatcher) {
        onError(authTrack, eventError)
    }

    private fun isEmail(login: String?) = login != null && Patterns.EMAIL_ADDRESS.matcher(login).matches()

    /** What the backend answered to the start of a login. */
    class StartAnswer(
        val trackId: String?,
        val canAuthorize: Boolean,
        val canRegister: Boolean,
        val authMethods: List<AuthMethod>,
        /** False when the backend answered with errors ([errorMessages]). */
        val isSuccess: Boolean = true,
        val errorMessages: List<String>? = null,
    ) {
        companion object {
            /** The answer as it stands, errors included. */
            fun from(root: JSONObject): StartAnswer {
                val methods = root.optJSONArray("auth_methods")
                val authMethods = ArrayList<AuthMethod>()
                if (methods != null) {
                    for (i in 0 until methods.length()) {
                        toAuthMethod(methods.getString(i))?.let { authMethods.add(it) }
                    }
                }
                return StartAnswer(
                    trackId = root.optString("track_id").takeIf { it.isNotEmpty() },
                    canAuthorize = root.optBoolean("can_authorize"),
                    canRegister = root.optBoolean("can_register"),
                    authMethods = authMethods,
                    isSuccess = root.optString("status") == "ok",
                    errorMessages = BackendParser.getErrors(root),
                )
            }

            /** Methods are named like the enum ("password", "magic_link") or by provider ("social_gg"). */
            private fun toAuthMethod(name: String): AuthMethod? =
                AuthMethod.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
                    ?: AuthMethod.values().firstOrNull { it.providerToken != null && "social_${it.providerToken.code}" == name }
        }
    }

    private fun parseStartAnswer(response: Response): StartAnswer {
        val root = BackendParser.parseJson(response)
        BackendParser.checkOk(root)
        return StartAnswer.from(root)
    }

    /** The params of one start; each kind of screen has its own set of continuations. */
    sealed interface Params {
        val authTrack: AuthTrack
        val onError: (AuthTrack, EventError) -> Unit
    }

    /** The continuations of the identifier screen. */
    class TurboAuthParams(
        override val authTrack: AuthTrack,
        val login: String,
        override val onError: (AuthTrack, EventError) -> Unit,
        /** The login is free: it can be registered. */
        val onContinueOnNewPasswordPage: (AuthTrack) -> Unit,
        /** The e-mail is free: a lite account can be registered for it. */
        val onContinueByOtpFlag: (AuthTrack) -> Unit,
        /** Only a social sign-in is offered. */
        val onAutoLogin: (AuthTrack) -> Unit,
        val onContinueBySmsCode: (AuthTrack) -> Unit,
        val onContinueByPassword: (RegTrack) -> Unit,
        /** The account signs in by a link sent to its e-mail. */
        val onContinueByLite: (LiteTrack) -> Unit,
        val onContinueByMagicLink: (AuthTrack) -> Unit,
        /** The account signs in by password: the password screen comes next. */
        val onContinueByPasswordInFuture: (AuthTrack) -> Unit,
    ) : Params

    /** The continuations of the turbo sign-in screen. */
    class TurboAuthParams2(
        override val authTrack: AuthTrack,
        val sendMagicLink: (LiteTrack) -> Unit,
        val requestSmsAuth: (AuthTrack) -> Unit,
        val onAuth: ((AuthTrack, DomikResult) -> Unit)?,
        val onShowPassword: (AuthTrack) -> Unit,
        val onShowRegistration: (AuthTrack) -> Unit,
        val onShowLiteRegistration: (AuthTrack) -> Unit,
        val startSocialAuth: (AuthTrack) -> Unit,
        override val onError: (AuthTrack, EventError) -> Unit,
        val onInstantAuthFail: () -> Unit,
        val onRegister: (RegTrack) -> Unit,
    ) : Params

    private companion object {
        const val NO_AUTH_METHODS = "no auth methods"
    }

    /** [run] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: Params) = run(params)
}
