/*
 * Acts on params.variant, not on the command's input, which is Unit. Only a Relogin variant causes
 * a DeleteAccountAuth auth action, carrying that variant's uid. Every other variant does nothing,
 * and the command succeeds in every case.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class SendVariantPerformer(
    private val eventSender: SlothActionReporter,
    private val params: SlothParams
) : CommandPerformer<Unit> {
    override suspend fun perform(data: Unit): Either<CommandFailure, CommandError> {
        run {
            val slothAction = params.variant

            when (slothAction) {
                is SlothAction.Relogin -> {
                    // The uid comes from the variant that was set in SlothParams, not from the
                    // command.
                    eventSender.onAuthAction(SlothAuthAction.DeleteAccountAuth(slothAction.uid))
                }
                else -> Unit
            }
        }

        return Either.Left(CommandSuccess)
    }
}
