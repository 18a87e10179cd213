/*
 * Returns the device's extended phone region code and the mobile country code from the current
 * configuration as a two-entry map result.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.internal.util.getExtendedPhoneRegion
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.buildMapResult
import com.yandex.passport.sloth.data.SlothParams
import either.Either
import org.json.JSONObject

internal class PhoneRegionPerformer(
    val context: Context
) : CommandPerformer2<Unit> {

    override suspend fun perform(params: SlothParams, function: Unit): Either<CommandFailure, CommandError> {
        // A null region becomes an empty string, so the phoneRegionCode key is always present.
        val phoneRegionCode = context.getExtendedPhoneRegion() ?: ""
        val currentMcc = context.resources.configuration.mcc

        val kotlin = "phoneRegionCode" to phoneRegionCode

        // The Int mcc is turned into its string form; a configuration with no MCC reports 0.
        val result =
            buildMapResult(kotlin, "mcc" to JSONObject.numberToString(currentMcc))
        return Either.Left(result)
    }
}
