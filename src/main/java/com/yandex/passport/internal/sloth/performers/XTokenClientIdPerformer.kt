/*
 * Answers the command that asks for the master credentials' client id in the session's
 * environment. Without Properties the command ends with an empty result; otherwise the id is
 * written under "x_token_client_id".
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.sloth.toEnvironment
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.EmptyResult
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.data.LoginData
import com.yandex.passport.sloth.data.SlothParams
import jsonutil.putValue
import either.Either

internal class XTokenClientIdPerformer(
    private val properties: Properties?
) : CommandPerformer2<LoginData> {

    override suspend fun perform(
        params: SlothParams,
        data: LoginData
    ): Either<CommandFailure, CommandError> {
        val login = data.login
        // A null Properties gives EmptyResult, and the environment is never read.
        return if (properties == null) {
            Either.Left(EmptyResult)
        } else {
            // The legacy account type library that derived the environment from the login is not
            // part of this app, so the environment is the one the session was opened in.
            val environment: Environment = params.environment.toEnvironment()
            // Each call creates a new MasterCredentialsProvider from the same properties, and its
            // credentials for the environment supply the client id.
            val masterClientID = MasterCredentialsProvider(properties)
                .get(environment)
                .clientId
            val result = JSONObjectResult {
                putValue("x_token_client_id", masterClientID)
            }
            // As in the other performers, the successful result is returned in Left.
            Either.Left(result)
        }
    }
}
