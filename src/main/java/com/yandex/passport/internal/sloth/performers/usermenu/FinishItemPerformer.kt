/*
 * Forwards the page's finish-item command to the user menu holder's channel as a FinisItem event,
 * then answers CommandSuccess. The item name becomes the event's item and the result becomes its
 * params.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.data.FinishItemData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class FinishItemPerformer(
    private val eventSender: UserMenuItemHolder,
) : CommandPerformer2<FinishItemData> {
    override suspend fun perform(args: SlothParams, data: FinishItemData): Either<CommandFailure, CommandError> {
        return sendFinishItem(data)
    }

    private suspend fun sendFinishItem(data: FinishItemData): Either<CommandFailure, CommandError> {
        // emit suspends, so success is returned only once the channel has accepted the event.
        eventSender.channel.emit(UserMenuEvent.FinisItem(data.itemName, data.result))
        return Either.Left(CommandSuccess)
    }
}
