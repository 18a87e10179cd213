/*
 * Reports how a registration finished, to the UI and, when it succeeded, to analytics. perform
 * treats the command as successful only when data.status is "ok". On success it sends
 * RegistrationResult(true) through SlothActionReporter and then a WEB_AM_ACTIVATED debug event
 * whose mode and reg_type come from params.variant. On failure it sends only
 * RegistrationResult(false). Either way the command returns Left(CommandSuccess).
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.RegistrationTypeProvider
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothDebugInfo
import com.yandex.passport.sloth.SlothUiAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothTheme
import either.Either

internal class ReportRegistrationPerformer(
    private val params: SlothParams,
    private val eventSender: SlothActionReporter,
    private val reporter: EventReporter,
    private val registrationTypeProvider: RegistrationTypeProvider
) : CommandPerformer<ReadyData> {
    override suspend fun perform(data: ReadyData): Either<CommandFailure, CommandError> {
        // The comparison is a case-sensitive String equality, so "OK", "" or any other status all
        // take the failure path.
        val success = data.status == "ok"
        // On success the registration result is reported before the analytics event; on failure
        // it is reported further down.
        if (success) eventSender.onUiAction(SlothUiAction.RegistrationResult(success))

        if (success) {
            val mode: String
            val regType: String

            run {
                val slothAction = params.variant

                // Every variant supplies mode the same way, from its type's value; only reg_type
                // depends on the variant's subtype.
                mode = slothAction.type.value

                // The when is used as an expression without an else, so it compiles only while it
                // names every SlothAction subtype. A new variant has to be given a reg_type here.
                regType = when (slothAction) {
                    is SlothAction.LoginAction -> {
                        // Only LoginAction variants ask the provider for a type, computed from
                        // their properties; the trailing .value turns either branch into the
                        // reported string.
                        registrationTypeProvider.getRegistrationType(slothAction.properties)
                    }

                    is SlothAction.AuthSdk,
                    is SlothAction.AuthQr,
                    is SlothAction.AuthQrWithoutQr,
                    is SlothAction.AuthQrWithoutQrSlider,
                    is SlothAction.WebUrlPush,
                    is SlothAction.Upgrade,
                    is SlothAction.UserMenu,
                    is SlothAction.Bear,
                    is SlothAction.AccountDeleteForever -> {
                        // Every non-login variant reports SlothTheme.Nothing's value as reg_type.
                        SlothTheme.Nothing
                    }
                }.value
            }

            reporter.report(
                SlothDebugInfo(
                    SlothDebugInfo.EventType.WEB_AM_ACTIVATED,
                    mapOf(
                        "mode" to mode,
                        "reg_type" to regType,
                    )
                )
            )
        } else {
            // A failed registration sends the RegistrationResult(false) action once, here.
            eventSender.onUiAction(SlothUiAction.RegistrationResult(success))
        }

        // A status other than "ok" is reported, not returned as a CommandError, so callers see
        // success in both cases.
        return Either.Left(CommandSuccess)
    }
}
