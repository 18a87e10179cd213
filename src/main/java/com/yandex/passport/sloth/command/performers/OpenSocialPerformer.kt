package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandOutput
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import result.Result

/**
 * Despite the name, this forwards the phone number as a StorePhoneNumber auth action.
 */
class OpenSocialPerformer(private val eventSender: SlothActionReporter) : CommandPerformer<StorePhoneNumberData> {
    override suspend fun perform(data: StorePhoneNumberData): Result<CommandOutput, CommandError> {
        // The phone number is passed through unchecked and the result is always success.
        eventSender.onAuthAction(SlothAuthAction.StorePhoneNumber(data.phoneNumber))
        return Result.Ok(CommandSuccess)
    }
}
