package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothDebugInfo
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.data.SocialAuthData
import either.Either

class SocialConfigurationPerformer(
    private val eventSender: SlothActionReporter,
    private val reporter: EventReporter
) : CommandPerformer<SocialAuthData> {

    override suspend fun perform(data: SocialAuthData): Either<CommandFailure, CommandError> {
        // A null socialConfiguration sends nothing and yields the unsupported-provider error.
        return data.socialConfiguration?.let {
            // The configuration is reported for debugging before the auth action, so it is logged
            // even if handling the action fails.
            reporter.report(SlothDebugInfo(SlothDebugInfo.EventType.WEB_AM_SOCIAL_AUTH_STARTED, mapOf("socialConfiguration" to it)))
            eventSender.onAuthAction(SlothAuthAction.SocialAuth(it))
            Either.Left(CommandSuccess)
        }
            ?: run {
                // An error value that is also a command output is returned as a successful result
                val error: Any = CommandError.UnsupportedProvider
                // An error that also implements CommandFailure is returned as a result; otherwise the
                // cast to CommandError must hold.
                if (error is CommandFailure) Either.Left(error) else Either.Right(error as CommandError)
            }
    }
}
