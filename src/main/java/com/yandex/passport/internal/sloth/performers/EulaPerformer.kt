/*
 * Handles the EULA command by choosing which URL keys to report. It returns a JSON result whose
 * writer, EulaJsonWriter, reads the URLs through this performer's eulaSupport when it is invoked.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.sloth.WebAmEulaSupport
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.data.EulaData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class EulaPerformer(
    val eulaSupport: WebAmEulaSupport
) : CommandPerformer2<EulaData> {
    override suspend fun perform(params: SlothParams, function: EulaData): Either<CommandFailure, CommandError> {
        val forKeys = WebAmEulaSupport.EulaUrlType.allValues
        val requestedKeys = function.keys
        // A null key list means every known key. Otherwise unknown requested keys are dropped: for
        // example, {a, x} against known {a, b} gives {a}.
        val keys = if (requestedKeys != null) {
            requestedKeys intersect forKeys
        } else forKeys
        return Either.Left(JSONObjectResult(EulaJsonWriter(keys, this)))
    }
}
