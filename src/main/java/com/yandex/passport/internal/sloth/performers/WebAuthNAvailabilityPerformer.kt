/*
 * Answers the page's WebAuthn availability query with a JSON success that carries one boolean. A
 * properties switch decides whether the handler is asked at all. When the switch is off, or the
 * handler's Result holds an exception, the page receives false rather than an error. The reporter
 * always gets a start event carrying the switch value. When the handler is asked, a success or
 * failure event follows. Every path returns the left side, so no CommandError is produced here.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.reporters.WebAuthnReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthNCommandHandler
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.commandJsonSuccess
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class WebAuthNAvailabilityPerformer(
    private val client: WebAuthNCommandHandler,
    private val properties: Properties,
    private val reporter: WebAuthnReporter,
) : CommandPerformer2<Unit> {
    override suspend fun perform(args: SlothParams, data: Unit): Either<CommandFailure, CommandError> {
        return checkWebAuthNAvailability(args)
    }

    suspend fun checkWebAuthNAvailability(args: SlothParams): Either<CommandFailure, CommandError> {
        val support = properties.supportWebAuthN
        // The start event is sent before the switch is checked, so a disabled switch logs a start
        // with false and no matching success or failure event.
        reporter.webAuthnCheckAvailabilityStart(support)
        if (support) {
            // The client reports failures through its Result; they are answered as "not available".
            val result = client.isAvailable()
            val error = result.exceptionOrNull()
            if (error == null) {
                // Cannot throw, since a null exception means the Result holds a value.
                val available = result.getOrThrow()
                reporter.webAuthnCheckAvailabilitySuccess(available)
                return Either.Left(commandJsonSuccess(WebAuthNAvailableJsonWriter(available)))
            } else {
                reporter.webAuthnCheckAvailabilityFailed(error)
                // Only the reporter sees the failure.
                return Either.Left(commandJsonSuccess(WebAuthNAvailableJsonWriter(false)))
            }
        } else {
            return Either.Left(commandJsonSuccess(WebAuthNAvailableJsonWriter(false)))
        }
    }
}
