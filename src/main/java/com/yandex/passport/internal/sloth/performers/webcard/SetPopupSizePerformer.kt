/*
 * Relays the page's popup size request onto the web card channel as a SetPopupSize event, then
 * answers CommandSuccess. Mode, corner radius, margins and height pass through unchanged, nulls
 * included. Only the animate value is adjusted.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.data.SetPopupSizeData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class SetPopupSizePerformer(
    private val webCardEventSender: PopupSizeChannelHolder,
    private val flagRepository: FlagRepository,
) : CommandPerformer2<SetPopupSizeData> {
    override suspend fun perform(args: SlothParams, data: SetPopupSizeData): Either<CommandFailure, CommandError> {
        return sendPopupSize(data)
    }

    suspend fun sendPopupSize(data: SetPopupSizeData): Either<CommandFailure, CommandError> {
        val mode = data.mode
        val cornerRadius = data.cornerRadius
        val horizontalMargins = data.horizontalMargins
        val verticalMargins = data.verticalMargins
        val height = data.height
        // Animation needs both the page's request and the webCardAnimation flag. For example, a
        // request with animate true and the flag off yields false. With animate false the flag is
        // not read at all.
        val animate = if (data.animate) flagRepository.get(FeatureFlags.webCardAnimation) else false
        webCardEventSender.channel.emit(
            WebCardEvent.SetPopupSize(
                mode,
                cornerRadius,
                horizontalMargins,
                verticalMargins,
                height,
                animate,
            )
        )
        // Success follows the emit whatever the size values were, since none of them are checked
        // here.
        return Either.Left(CommandSuccess)
    }
}
