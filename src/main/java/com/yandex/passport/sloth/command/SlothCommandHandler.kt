/*
 * Holds the sloth params, the perform configuration and one performer object per command, each
 * exposed as a public property. The nested adapter stores the params so that a performer taking
 * params plus data can be called through the one-argument command performer interface. Its perform
 * forwards both values to the wrapped performer and returns that Either unchanged.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.command.performers.MetricsPerformer
import com.yandex.passport.sloth.command.performers.OpenSocialPerformer
import com.yandex.passport.sloth.command.performers.ReportRegistrationPerformer
import com.yandex.passport.sloth.command.performers.RequestPhoneHintPerformer
import com.yandex.passport.sloth.command.performers.SamlSsoPerformer
import com.yandex.passport.sloth.command.performers.SendAuthResultPerformer
import com.yandex.passport.sloth.command.performers.SendCancelPerformer
import com.yandex.passport.sloth.command.performers.SendDataEventPerformer
import com.yandex.passport.sloth.command.performers.SendRequestPerformer
import com.yandex.passport.sloth.command.performers.SendVariantPerformer
import com.yandex.passport.sloth.command.performers.SocialConfigurationPerformer
import com.yandex.passport.sloth.command.performers.UnitEventPerformer
import com.yandex.passport.sloth.command.performers.UnitResultHandler
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import either.Either

/**
 * Only stores its constructor arguments and defines no dispatch of its own, so choosing which
 * performer runs is left to the code that reads these properties.
 */
internal class SlothCommandHandler(
    val params: SlothParams,
    val slothPerformConfiguration: SlothPerformConfiguration,
    val stub: UnitResultHandler,
    val close: SendCancelPerformer,
    val ready: ReportRegistrationPerformer,
    val sendMetrics: MetricsPerformer,
    val showDebugInfo: UnitEventPerformer,
    val socialAuth: SocialConfigurationPerformer,
    val chooseAccount: SendRequestPerformer,
    val samlSsoAuth: SamlSsoPerformer,
    val requestPhoneNumberHint: RequestPhoneHintPerformer,
    val storePhoneNumber: OpenSocialPerformer,
    val finishWithUrl: SendDataEventPerformer,
    val deletedAccountAuth: SendVariantPerformer,
    val openExternalUrl: SendAuthResultPerformer
) {
    /** Adapts a performer that needs the sloth params to one that takes only the command data. */
    class BoundPerformer<D>(
        val params: SlothParams,
        val wrapped: CommandPerformer2<D>
    ) : CommandPerformer<D> {
        /**
         * Each call passes the params given at construction, so an adapter stays bound to one
         * params value for its whole lifetime.
         */
        override suspend fun perform(data: D): Either<CommandFailure, CommandError> =
            wrapped.perform(params, data)
    }
}
