package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothDebugInfo
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandOutput
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.data.SocialAuthData
import result.Result

class SocialConfigurationPerformer(
    private val eventSender: SlothActionReporter,
    private val reporter: EventReporter
) : CommandPerformer<SocialAuthData> {

    override suspend fun perform(data: SocialAuthData): Result<CommandOutput, CommandError> {
        // A null socialConfiguration sends nothing and yields the unsupported-provider error.
        return data.socialConfiguration?.let {
            // The configuration is reported for debugging before the auth action, so it is logged
            // even if handling the action fails.
            reporter.report(SlothDebugInfo(SlothDebugInfo.EventType.WEB_AM_SOCIAL_AUTH_STARTED, mapOf("socialConfiguration" to it)))
            eventSender.onAuthAction(SlothAuthAction.SocialAuth(it))
            Result.Ok(CommandSuccess)
        }
            ?: run {
                // An error value that is also a command output is returned as a successful result
                val error: Any = CommandError.UnsupportedProvider.unsupportedProvider
                // An error that also implements CommandOutput is returned as Ok; otherwise the
                // cast to CommandError must hold.
                if (error is CommandOutput) Result.Ok(error) else Result.Err(error as CommandError)
            }
    }
}
