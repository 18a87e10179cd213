/*
 * Runs when the SMS broadcast arrives. It logs, reports two analytics events, then completes the
 * deferred that SmsRetrieverPerformer.perform is waiting on. The deferred gets the stored SMS
 * code, or the NoCodeInSms error when no code was stored. Completing it resumes perform and
 * triggers the receiver's unregistration.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.StringResult
import either.Either
import kotlinx.coroutines.CompletableDeferred
import logging.LogLevel
import logging.Logger

internal class SmsReceivedCallback(
    val performer: SmsRetrieverPerformer,
    val continuation: CompletableDeferred<Either<CommandFailure, CommandError>>
) : () -> Unit {
    override fun invoke() {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Internal broadcast about SMS received")
        }
        performer.reporter.reportEvent(
            AuthAnalyticsReporter.AnalyticsScreen.SMS_CODE_ENTRY,
            AuthAnalyticsReporter.AnalyticsEvent.SMS_RETRIEVER_TRIGGERED
        )
        performer.reporter.reportEvent(
            AuthAnalyticsReporter.AnalyticsScreen.NONE,
            AuthAnalyticsReporter.AnalyticsEvent.WEBAM_SMS_RECEIVED
        )
        // The code is read from the helper's storage, not from the broadcast intent.
        val smsCode = performer.smsRetrieverHelper.storage.smsCode
        if (smsCode != null) {
            val result = StringResult(smsCode)
            // A deferred can be completed once, so later broadcasts leave the first result
            // unchanged.
            continuation.complete(Either.Left(result))
        } else {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "We received SMS meant for us, but there was no code in it")
            }
            val error: CommandError = CommandError.NoCodeInSms
            // The is check picks the side: an error that is also a CommandFailure goes to Left,
            // otherwise to Right.
            continuation.complete(if (error is CommandFailure) Either.Left(error) else Either.Right(error))
        }
    }
}
