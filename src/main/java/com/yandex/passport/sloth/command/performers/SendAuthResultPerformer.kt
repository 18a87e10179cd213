/*
 * Passes an auth result URL on as either a result or a UI action. External results go to onResult
 * as SlothExternalUrlResult. All others go to onUiAction as AuthResultFailure. Both carry the url
 * and the isAuthUrlRequired flag unchanged.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothExternalUrlResult
import com.yandex.passport.sloth.SlothUiAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.data.AuthResultData
import either.Either

internal class SendAuthResultPerformer(
    private val eventSender: SlothActionReporter
) : CommandPerformer<AuthResultData> {
    override suspend fun perform(data: AuthResultData): Either<CommandFailure, CommandError> {
        val isExternal = data.isExternal
        val isAuthUrlRequired = data.isAuthUrlRequired
        val url = data.url

        // A non-external result is reported as the AuthResultFailure UI action, yet the command
        // itself still returns success.
        if (isExternal) {
            eventSender.onResult(SlothExternalUrlResult(url, isAuthUrlRequired))
        } else {
            eventSender.onUiAction(SlothUiAction.AuthResultFailure(url, isAuthUrlRequired))
        }

        return Either.Left(CommandSuccess)
    }
}
