/*
 * Runs a WebAuthn registration through the command handler and turns its outcome into a JSON
 * command result. Analytics are reported at the start and again at success or failure. A
 * successful call yields {"status": "ok", "data": credential JSON}, unless the credential carries
 * an AuthenticatorErrorResponse. That case and a thrown failure both yield {"status": "error"}.
 * Every path returns Either.Left, so errors reach the caller as a status field, not as a
 * CommandError.
 */
package com.yandex.passport.internal.sloth.performers

import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.yandex.passport.internal.report.IdParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TypeParam
import com.yandex.passport.internal.report.WebAuthn
import com.yandex.passport.internal.report.reporters.BaseReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthNCommandHandler
import com.yandex.passport.internal.sloth.webauthn.getResponseType
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.data.WebAuthNRegisterData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class WebAuthnPerformer(
    val webAuthnClient: WebAuthNCommandHandler,
    val reporter: BaseReporter,
) : CommandPerformer2<WebAuthNRegisterData> {

    override suspend fun perform(
        params: SlothParams,
        function: WebAuthNRegisterData
    ): Either<CommandFailure, CommandError> {
        // params is not used; only the command's data is passed on.
        return performAuthentication(function)
    }

    suspend fun performAuthentication(data: WebAuthNRegisterData): Either<CommandFailure, CommandError> {
        reporter.reportDefault(WebAuthn.WebAuthnRegister.instance)
        // register returns a Result, and fold maps its success and failure separately, each to a
        // JSON result. A missing credential id is reported as an empty string.
        return webAuthnClient.register(data).fold(
            onSuccess = { credential ->
                val id = credential.id ?: ""
                val type = getResponseType(credential.response)
                reporter.reportVararg(WebAuthn.WebAuthnRegisterFinished.instance, IdParam(id), TypeParam(type))
                val result = if (credential.response is AuthenticatorErrorResponse) {
                    // An authenticator error response counts as an error even though register
                    // itself succeeded.
                    JSONObjectResult(ErrorStatusWriter)
                } else {
                    val json = credential.toJson()
                    // The body of the shrunk YandexLoginInfoFunction's variant 2: the "ok" status and the
                    // credential as data.
                    JSONObjectResult {
                        put("status", "ok")
                        put("data", json)
                    }
                }

                Either.Left(result)
            },
            onFailure = { throwable ->
                reporter.reportVararg(WebAuthn.WebAuthnRegisterFailed.instance, ThrowableParam(throwable), ThrowableMessageParam(throwable))
                val errorResult = JSONObjectResult(ErrorStatusWriter)
                Either.Left(errorResult)
            }
        )
    }
}
