/*
 * Saves a login and password to the credential manager and reports the outcome as a command
 * result. Blank input is rejected before the credential manager is called. A save that does not
 * return true becomes SaveError.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class SaveLoginCredentialsPerformer(
    private val credentialManagerInterface: CredentialManagerInterface,
) : CommandPerformer2<SaveLoginCredentialsData> {

    override suspend fun perform(params: SlothParams, data: SaveLoginCredentialsData): Either<CommandFailure, CommandError> =
        saveCredentials(data)

    suspend fun saveCredentials(data: SaveLoginCredentialsData): Either<CommandFailure, CommandError> = when {
        // If either field is empty or whitespace only, the command ends with BadTypes and nothing
        // is saved. For example, login "user" with password "  " is rejected this way.
        data.login.isBlank() || data.password.isBlank() -> {
            val result: CommandError = CommandError.BadTypes
            // An error that is also a CommandFailure goes in Left and any other error goes in
            // Right; the same rule holds for SaveError below.
            if (result is CommandFailure) {
                Either.Left(result)
            } else {
                Either.Right(result)
            }
        }
        else -> when (
            credentialManagerInterface.saveCredentials(
                CredentialManagerInterface.Credentials(
                    login = data.login,
                    password = data.password,
                    isFromDialog = false,
                )
            )
        ) {
            // Only a true answer counts as success; false ends with SaveError.
            true -> Either.Left(CommandSuccess)
            else -> {
                val result: CommandError = CommandError.SaveError
                if (result is CommandFailure) {
                    Either.Left(result)
                } else {
                    Either.Right(result)
                }
            }
        }
    }
}
