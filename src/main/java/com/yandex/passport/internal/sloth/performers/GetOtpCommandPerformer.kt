package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.data.SlothParams
import either.Either

/**
 * Answers the page's RequestOTP command. The command carries no data and this app keeps no
 * one-time-password source (no stored OTP secrets), so the answer is always the OTP error.
 */
internal class GetOtpCommandPerformer : CommandPerformer2<Unit> {

    override suspend fun perform(params: SlothParams, data: Unit): Either<CommandFailure, CommandError> {
        val error: CommandError = CommandError.OtpObtainingError("no_otp_source")
        return Either.Right(error)
    }
}
