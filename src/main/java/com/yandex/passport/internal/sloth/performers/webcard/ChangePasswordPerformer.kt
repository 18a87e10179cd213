/*
 * Starts the change password flow for the account named in a web url push. It converts that push's
 * uid, runs the use case, and emits a BeginChangePassword event with the outcome on the web card
 * channel.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.internal.usecase.ChangePasswordUseCase
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothAction
import either.Either

internal class ChangePasswordPerformer(
    private val webCardEventSender: PopupSizeChannelHolder,
    private val changePasswordUseCase: ChangePasswordUseCase,
) : CommandPerformer2<Unit> {
    override suspend fun perform(args: SlothParams, data: Unit): Either<CommandFailure, CommandError> {
        return changePassword(args)
    }

    suspend fun changePassword(args: SlothParams): Either<CommandFailure, CommandError> {
        // Only a web url push carries the account whose password is changed.
        (args.variant as? SlothAction.WebUrlPush)?.let { action ->
            val uid = action.uid.toUid()
            // A failing use case does not end the command. Its exception travels inside the Result
            // to whoever collects the event.
            val result = changePasswordUseCase.execute(ChangePasswordUseCase.Params(uid))
            webCardEventSender.channel.emit(WebCardEvent.BeginChangePassword(result))
        }
        // Success is returned for every variant, including ones where nothing was run or emitted.
        return Either.Left(CommandSuccess)
    }
}
