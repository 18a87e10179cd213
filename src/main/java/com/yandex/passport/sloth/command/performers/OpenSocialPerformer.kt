/*
 * Relays the command's phone number to the action reporter as a store-phone-number auth action,
 * with no check of the value.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import either.Either

class OpenSocialPerformer(private val eventSender: SlothActionReporter) : CommandPerformer<StorePhoneNumberData> {
    override suspend fun perform(data: StorePhoneNumberData): Either<CommandFailure, CommandError> {
        eventSender.onAuthAction(SlothAuthAction.StorePhoneNumber(data.phoneNumber))
        // Left carries the success value here; this performer never produces the Right,
        // CommandError side.
        return Either.Left(CommandSuccess)
    }
}
