/*
 * Turns an ErrorData command into a SlothErrorAction and delivers it through onResult. The code
 * and message are copied as they are.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothErrorAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.data.ErrorData
import either.Either

internal class SendDataEventPerformer(
    private val eventSender: SlothActionReporter
) : CommandPerformer<ErrorData> {
    override suspend fun perform(data: ErrorData): Either<CommandFailure, CommandError> {
        val uiAction = SlothErrorAction(code = data.code, errorMessage = data.message)
        // The error is delivered as the flow's result, yet the command itself returns success,
        // since reporting the error is its whole job.
        eventSender.onResult(uiAction)
        return Either.Left(CommandSuccess)
    }
}
