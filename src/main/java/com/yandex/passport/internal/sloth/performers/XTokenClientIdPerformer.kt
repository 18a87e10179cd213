package com.yandex.passport.internal.sloth.performers

import com.yandex.auth.LegacyAccountType
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.EmptyResult
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.data.LoginData
import com.yandex.passport.sloth.data.SlothParams
import jsonutil.putValue
import either.Either

/**
 * Answers with the client id for the environment derived from the login, or with an empty result
 * when no properties were supplied.
 */
internal class XTokenClientIdPerformer(
    private val properties: Properties?
) : CommandPerformer<LoginData> {

    override suspend fun perform(
        params: SlothParams,
        data: LoginData
    ): Either<CommandFailure, CommandError> {
        val login = data.login
        // Without properties no credentials can be looked up, so the command still succeeds, but
        // with an empty result.
        return if (properties == null) {
            Either.Left(EmptyResult)
        } else {
            // The account type comes from null, so the login is the only input here that can vary
            // the environment.
            val environment: Environment = Environment.from(
                LegacyAccountType.from(null),
                null,
                login)
            val masterClientID = MasterCredentialsProvider(properties)
                .forEnvironment(environment)
                .getClientId()
            val result = JSONObjectResult {
                putValue("x_token_client_id", masterClientID)
            }
            Either.Left(result)
        }
    }
}
