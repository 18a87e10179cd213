package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.data.SamlSsoAuthData
import either.Either

/**
 * Forwards the SAML SSO URL as an auth action; only a present URL counts as success.
 */
class SamlSsoPerformer(private val eventSender: SlothActionReporter) : CommandPerformer<SamlSsoAuthData> {

    override suspend fun perform(data: SamlSsoAuthData): Either<CommandFailure, CommandError> {
        // A null authUrl sends no auth action and yields the samlSsoUrl_missing error.
        return data.authUrl?.let { url ->
            eventSender.onAuthAction(SlothAuthAction.SamlSsoAuth(url))
            Either.Left(CommandSuccess)
        }
            ?: run {
                // An error value that is also a command output is returned as a successful result
                val error: Any = CommandError.CustomError("samlSsoUrl_missing")
                // The Any-typed check lets an error that also implements CommandFailure surface as
                // Ok instead of Err; otherwise the cast must hold.
                if (error is CommandFailure) Either.Left(error) else Either.Right(error as CommandError)
            }
    }
}
