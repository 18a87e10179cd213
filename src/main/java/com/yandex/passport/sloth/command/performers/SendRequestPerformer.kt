/*
 * Sends the empty auth action SlothAuthAction.Empty through onAuthAction. It takes no input and
 * returns Left(CommandSuccess).
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandSuccess
import either.Either

internal class SendRequestPerformer(
    private val eventSender: SlothActionReporter
) : CommandPerformer<Unit> {
    override suspend fun perform(data: Unit): Either<CommandFailure, CommandError> {
        // Whatever the receiver does with this auth action, the command's result does not wait on
        // it.
        eventSender.onAuthAction(SlothAuthAction.Empty)
        return Either.Left(CommandSuccess)
    }
}
