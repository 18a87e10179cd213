/*
 * Handles a command with no payload by reporting a close UI action to the action reporter and
 * always answering with success.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothUiAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandSuccess
import either.Either

class UnitEventPerformer(private val eventSender: SlothActionReporter) : CommandPerformer<Unit> {
    override suspend fun perform(data: Unit): Either<CommandFailure, CommandError> {
        // The Unit argument is ignored; every call emits exactly one close event.
        eventSender.onUiAction(SlothUiAction.CloseEvent)
        return Either.Left(CommandSuccess)
    }
}
