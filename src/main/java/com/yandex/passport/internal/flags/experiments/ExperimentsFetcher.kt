package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.backend.requests.ExperimentsRequest
import com.yandex.passport.internal.report.reporters.ToggleReporter

/**
 * Fetches the experiments of this device from [environment]'s backend and stores their flag values
 * in [experimentsHolder], where the flag repository reads them.
 */
internal class ExperimentsFetcher(
    private val experimentsRequest: ExperimentsRequest,
    private val experimentsHolder: ExperimentsHolder,
    private val experimentsParser: ExperimentsParser,
    private val toggleReporter: ToggleReporter,
    private val analyticsParamsProvider: AnalyticalIdentifiersProvider,
) {

    suspend fun fetch(environment: Environment): Result<Unit> = fetchExperiments(environment)

    /**
     * The experiments are asked for by device id; without one nothing is fetched and the stored
     * values stay.
     */
    @JvmName("fetchExperiments")
    suspend fun fetchExperiments(environment: Environment): Result<Unit> {
        val deviceId = analyticsParamsProvider.getAnalyticalIdentifiersWithTimeout(IDENTIFIERS_TIMEOUT_MS).deviceId?.value
            ?: return Result.failure(IllegalStateException("no device id for experiments"))
        return experimentsRequest.execute(ExperimentsRequest.Params(environment, deviceId)).map { response ->
            experimentsHolder.saveValues(experimentsParser.parse(response))
        }
    }

    private companion object {
        const val IDENTIFIERS_TIMEOUT_MS = 5_000L
    }
}
