/*
 * Collects the locally saved experiments into one JSON object. Under "runId" it maps each
 * experiment id to its startup id. Each experiment also gets its own top-level key, holding either
 * the stored value or, when a class name is known, an object with both.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.flags.experiments.SavedExperimentsProvider
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.data.SlothParams
import org.json.JSONObject
import either.Either

internal class SavedExperimentsPerformer(
    private val savedExperimentsProvider: SavedExperimentsProvider
) : CommandPerformer2<Unit> {

    override suspend fun perform(params: SlothParams, data: Unit): Either<CommandFailure, CommandError> {
        val result = JSONObjectResult {
            val experiments = savedExperimentsProvider.requestSavedExperiments()
            // Experiments without appStartupeId are left out of "runId". For duplicate experiment
            // ids, associate keeps the last pair.
            val experimentsJson = experiments
                .mapNotNull { savedExperiment ->
                    savedExperiment.appStartupeId?.let { appStartupId ->
                        savedExperiment.experimentId to appStartupId
                    }
                }
                .associate { it }

            put("runId", experimentsJson)
            // Example: id "a" with stored value true and no class name, plus id "b" with value 3
            // and class name "X". Besides the runId entry, these give "a": true and "b":
            // {"storedValue": 3, "className": "X"}.
            experiments.forEach { savedExperiment ->
                val className = savedExperiment.className
                if (className == null) {
                    // putOpt skips the key when the stored value is null. A later experiment with
                    // the same id overwrites an earlier one.
                    putOpt(savedExperiment.experimentId, savedExperiment.storedValue)
                } else {
                    putOpt(savedExperiment.experimentId, JSONObject().apply {
                        putOpt("storedValue", savedExperiment.storedValue)
                        putOpt("className", className)
                    })
                }
            }
        }
        return Either.Left(result)
    }
}
