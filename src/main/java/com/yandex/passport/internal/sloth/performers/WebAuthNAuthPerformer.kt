/*
 * Runs a WebAuthn sign-in through the command handler and reports its start, finish and failure to
 * WebAuthnReporter. A finished attempt becomes a JSON status object: "error" when the
 * authenticator answered with an error response, otherwise "success" with the credential as JSON
 * under "data". A failed attempt is reported with its throwable and answered with the error status
 * too, so every outcome is returned in Left and never as a CommandError.
 */
package com.yandex.passport.internal.sloth.performers

import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.yandex.passport.internal.report.IdParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TypeParam
import com.yandex.passport.internal.report.WebAuthn
import com.yandex.passport.internal.report.reporters.WebAuthnReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthNCommandHandler
import com.yandex.passport.internal.sloth.webauthn.getResponseType
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.data.WebAuthNAuthData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class WebAuthNAuthPerformer(
    private val client: WebAuthNCommandHandler,
    private val reporter: WebAuthnReporter,
) : CommandPerformer2<WebAuthNAuthData> {

    override suspend fun perform(params: SlothParams, data: WebAuthNAuthData): Either<CommandFailure, CommandError> = authenticate(data)

    suspend fun authenticate(data: WebAuthNAuthData): Either<CommandFailure, CommandError> {
        // The start event is sent before the handler is called, so an attempt is counted even if
        // it later fails.
        reporter.reportDefault(WebAuthn.WebAuthnSignIn.instance)
        return client.authenticate(data)
            .map {
                val credential: PublicKeyCredential = it
                // A credential without an id is reported with an empty id string.
                val publicKeyId: String = credential.id ?: ""
                val responseType = getResponseType(credential.response)
                // The finish event is sent for every returned credential, including one whose
                // response is an AuthenticatorErrorResponse.
                reporter.reportVararg(
                    WebAuthn.WebAuthnSignInFinished.instance,
                    IdParam(publicKeyId),
                    TypeParam(responseType)
                )
                when (credential.response) {
                    is AuthenticatorErrorResponse -> JSONObjectResult(ErrorStatusJsonWriter.ERROR_STATUS)
                    else -> {
                        // The credential is serialized only for a non-error response, and the
                        // result object then gets both "status" and "data".
                        val credentialJson = credential.toJson()
                        JSONObjectResult {
                            put("status", "success")
                            put("data", credentialJson)
                        }
                    }
                }
            }.fold(
                onSuccess = { jsonObjectResult ->
                    Either.Left(jsonObjectResult)
                },
                onFailure = { e ->
                    reporter.reportVararg(
                        WebAuthn.WebAuthnSignInFailed.instance,
                        ThrowableParam(e),
                        ThrowableMessageParam(e)
                    )
                    Either.Left(
                        JSONObjectResult(ErrorStatusJsonWriter.ERROR_STATUS)
                    )
                }
            )
    }
}
