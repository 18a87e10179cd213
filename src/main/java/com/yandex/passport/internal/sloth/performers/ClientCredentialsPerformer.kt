package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.sloth.toEnvironment
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.jsonObjectResultOf
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class ClientCredentialsPerformer(
    private val properties: Properties,
    private val analyticsHelper: AnalyticsHelper,
) : CommandPerformer2<Unit> {

    override suspend fun perform(params: SlothParams, data: Unit): Either<CommandFailure, CommandError> {
        // The environment in params is converted first, because getClientCredentials takes the
        // internal environment type.
        val environment = params.environment.toEnvironment()
        val cred = properties.getClientCredentials(environment)
        return if (cred == null) {
            val result: CommandError = CommandError.NoSecrets
            // An error that is also a CommandFailure goes in Left; any other error goes in Right.
            if (result is CommandFailure) {
                Either.Left(result)
            } else {
                Either.Right(result)
            }
        } else {
            Either.Left(
                jsonObjectResultOf(
                    "clientId" to cred.clientId,
                    "clientSecret" to cred.clientSecret,
                    "deviceId" to analyticsHelper.getDeviceId()?.let { DeviceId(it) }
                )
            )
        }
    }
}
