/*
 * Ends the flow from a command. It takes no input, reports SlothCloseResult through onResult and
 * returns Left(CommandSuccess).
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothCloseResult
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandSuccess
import either.Either

internal class SendCancelPerformer(
    private val eventSender: SlothActionReporter
) : CommandPerformer<Unit> {
    override suspend fun perform(data: Unit): Either<CommandFailure, CommandError> {
        // This goes through onResult rather than onUiAction, so it is delivered as the flow's
        // result and not as an action for the UI.
        eventSender.onResult(SlothCloseResult)
        return Either.Left(CommandSuccess)
    }
}
