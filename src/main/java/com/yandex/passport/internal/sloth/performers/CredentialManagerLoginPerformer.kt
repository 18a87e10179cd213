/*
 * Asks the credential manager for a saved login and password and turns the answer into a JSON
 * command result. Every outcome, including a failed request, is returned in Left, so this command
 * never yields a CommandError.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.EmptyResult
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.jsonObjectResultOf
import com.yandex.passport.sloth.data.SlothParams
import org.json.JSONObject
import either.Either

internal class CredentialManagerLoginPerformer(
    private val credentialManagerInterface: CredentialManagerInterface,
) : CommandPerformer2<Unit> {

    override suspend fun perform(params: SlothParams, data: Unit): Either<CommandFailure, CommandError> = fetchCredentials(params)

    suspend fun fetchCredentials(params: SlothParams): Either<CommandFailure, CommandError> =
        credentialManagerInterface.requestCredentials()
            .map {
                // A blank login, meaning empty or whitespace only, yields an empty JSON object
                // rather than an error, so the caller gets {} when nothing usable came back. The
                // password is not checked.
                when (it.login.isBlank()) {
                    true -> JSONObjectResult(JSONObject())
                    else -> jsonObjectResultOf(
                        "login" to it.login,
                        "password" to it.password,
                        "isFromDialog" to it.isFromDialog,
                    )
                }
            }.fold(
                onSuccess = { jsonObjectResult ->
                    Either.Left(jsonObjectResult)
                },
                onFailure = {
                    Either.Left(EmptyResult)
                }
            )

}
